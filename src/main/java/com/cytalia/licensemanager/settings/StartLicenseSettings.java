/*
 * Immutable licensing settings: licence type, installed product, server address and check-out
 * properties, either passed to the constructor or loaded from a properties file by read.
 */
package com.cytalia.licensemanager.settings;

import com.cytalia.licensej.common.Logger;
import com.cytalia.licensemanager.Enums;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class StartLicenseSettings {

    private final Enums.LicenseType _licenseType;
    private final Enums.InstalledProductType _installedProductType;
    private final String _serverAddress;
    private final AutopassCheckoutProperties _checkoutProperties;

    public StartLicenseSettings(Enums.LicenseType licenseType, Enums.InstalledProductType installedProductType,
                                String serverAddress, AutopassCheckoutProperties checkoutProperties) {
        _licenseType = licenseType;
        _installedProductType = installedProductType;
        _serverAddress = serverAddress;
        _checkoutProperties = checkoutProperties;
    }

    public static StartLicenseSettings read() {
        // The path comes from the licensemanager.settings system property, or else
        // license.properties in the working directory. It is looked up on each call, so setting
        // the property affects only later reads.
        String path = System.getProperty("licensemanager.settings", "license.properties");
        Properties p = new Properties();
        try (FileReader reader = new FileReader(path)) {
            p.load(reader);
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the empty Properties then yields
            // every default below.
            Logger.getLogger(StartLicenseSettings.class.getName()).info("read()", "Cannot read " + path + ": " + e.getMessage());
        }
        // The defaults are licence type None, product UFT, a null server address, commuter mode
        // None and locking DeviceId. valueOf matches names exactly, so a misspelt or differently
        // cased value throws IllegalArgumentException.
        return new StartLicenseSettings(
                Enums.LicenseType.valueOf(p.getProperty("license.type", "None")),
                Enums.InstalledProductType.valueOf(p.getProperty("installed.product", "UFT")),
                p.getProperty("server.address"),
                new AutopassCheckoutProperties(
                        Enums.CommuterMode.valueOf(p.getProperty("commuter.mode", "None")),
                        Enums.LockingType.valueOf(p.getProperty("locking.type", "DeviceId"))));
    }

    public Enums.LicenseType getLicenseType() {
        return _licenseType;
    }

    public Enums.InstalledProductType getInstalledProductType() {
        return _installedProductType;
    }

    public String getServerAddress() {
        return _serverAddress;
    }

    public AutopassCheckoutProperties getCheckoutProperties() {
        return _checkoutProperties;
    }
}
