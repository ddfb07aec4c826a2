/*
 * Declares the higher-level license manager contract: installing seat, cleanup or instant-on
 * licenses, startup and per-product checks that may throw, feature and license queries, and exit.
 */
package com.cytalia.licensemanager;

import com.cytalia.licensemanager.models.LicenseFeature;
import com.cytalia.licensemanager.models.PdFeature;
import com.cytalia.licensemanager.util.IPredicate;

import java.util.List;

public interface ILicenseManager {

    boolean installSeatLicense(String key);

    String  installCleanupLicense(String key);

    boolean installInstantOnLicense();

    /**
     * This method is overloaded: this form takes the feature ids as one String and returns a
     * boolean, while the no-argument form returns nothing.
     */
    boolean checkStartupLicense(String featureIds) throws Exception;

    void checkProductLicense(int productId) throws Exception;

    void exit();

    Enums.LicenseType getLicenseMode();

    List<LicenseFeature> getConsumedLicenses();

    List<LicenseFeature> getEffectiveLicenses();

    List<PdFeature> getAllFeatures();

    List<PdFeature> getFeatures(IPredicate<PdFeature> filter);

    List<PdFeature> getSupportedFeatures();

    void checkStartupLicense() throws Exception;
}
