/*
 * Runs the manager end to end. It builds the manager from the settings file, prints the licence
 * mode and the catalogue, and tries to install the first argument as a seat licence, or an empty
 * key if there is none. It then checks the startup licence and calls exit to check licences back
 * in.
 */
package com.cytalia.licensemanager;

import com.cytalia.licensemanager.factory.SingletonContainer;

public class Example {

    public static void main(String[] args) {
        ILicenseManager manager = SingletonContainer.INST.getSingleton(ILicenseManager.class);
        System.out.println("Licence mode: " + manager.getLicenseMode());
        manager.getAllFeatures().forEach(f -> System.out.println("Feature " + f.getFeatureId() + " " + f.getName()));
        System.out.println("Seat licence installed: " + manager.installSeatLicense(args.length > 0 ? args[0] : ""));
        try {
            manager.checkStartupLicense();
            System.out.println("Startup licence granted");
        } catch (Exception e) {
            System.out.println("Startup licence refused: " + e.getMessage());
        }
        manager.exit();
    }
}
