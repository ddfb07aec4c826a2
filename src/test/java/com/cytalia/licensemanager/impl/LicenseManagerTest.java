/*
 * Checks that startup checks fail with their message, that installs are refused and that no
 * feature counts as supported or effective. It then checks that switching the shared API to Seat
 * still refuses.
 */
package com.cytalia.licensemanager.impl;

import com.cytalia.licensemanager.ILicenseManager;
import com.cytalia.licensemanager.factory.SingletonContainer;
import org.junit.Test;

import static com.cytalia.licensemanager.Enums.InstalledProductType.LeanFT;
import static com.cytalia.licensemanager.Enums.LicenseType.*;
import static org.junit.Assert.*;

public class LicenseManagerTest {

    @Test
    public void theManagerGrantsNothingTheServerRefuses() throws Exception {
        // This must run before the first ILicenseManager is built, because the container keeps
        // that manager and it reads settings only in its constructor. The 20007 below means the
        // file names LeanFT as the installed product.
        System.setProperty("licensemanager.settings", "example/license.properties");
        ILicenseManager manager = SingletonContainer.INST.getSingleton(ILicenseManager.class);
        assertEquals("Feature 20007 is not licensed", assertThrows(Exception.class, manager::checkStartupLicense).getMessage());
        assertFalse(manager.checkStartupLicense("20007, 20004"));
        assertThrows(NumberFormatException.class, () -> manager.checkStartupLicense("LeanFT"));
        assertFalse(manager.installSeatLicense("ABCD-1234"));
        assertEquals("Empty cleanup key", manager.installCleanupLicense(""));
        assertEquals(8, manager.getAllFeatures().size());
        assertTrue(manager.getSupportedFeatures().isEmpty() && manager.getEffectiveLicenses().isEmpty());

        // The manager keeps its own settings, but the shared API is now Seat, so the check goes
        // through isLicensed and still fails.
        AutopassApiTest.load(Seat, LeanFT, null);
        assertThrows(Exception.class, manager::checkStartupLicense);
    }
}
