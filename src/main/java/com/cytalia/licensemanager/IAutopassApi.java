/*
 * Declares the contract for a license backend. It covers reading or loading settings and querying
 * consumed, effective, local and expired licenses. It also covers checking features in and out by
 * numeric id and version string, filtering features with a predicate, and installing or removing
 * license keys. A final call shuts the backend down.
 */
package com.cytalia.licensemanager;

import com.cytalia.licensemanager.models.CheckOutResult;
import com.cytalia.licensemanager.models.LicenseFeature;
import com.cytalia.licensemanager.models.LicenseInfo;
import com.cytalia.licensemanager.models.PdFeature;
import com.cytalia.licensemanager.settings.AutopassCheckoutProperties;
import com.cytalia.licensemanager.settings.AutopassServerSideParameters;
import com.cytalia.licensemanager.settings.StartLicenseSettings;
import com.cytalia.licensemanager.util.IPredicate;

import java.util.List;

public interface IAutopassApi {

    void readSettings();

    void loadSettings(StartLicenseSettings settings);

    Boolean isLicensed(int featureId);

    List<LicenseInfo> getConsumedLicenses();

    Iterable<LicenseInfo> getEffectiveLicenses();

    List<LicenseInfo> getAllLocalLicenses();

    Iterable<LicenseInfo> getExpieredLicenses();

    Enums.LicenseType getLicenseType();

    AutopassCheckoutProperties getCheckoutProperties();

    AutopassServerSideParameters getAutopassServerSideParameters();

    /**
     * Check-in and check-out both name a feature by id plus version; check-in returns a flag,
     * while check-out returns a result object.
     */
    Boolean checkInExplicitFeature(int featureId, String version);

    CheckOutResult checkOutExplicitFeature(int featureId, String version);

    List<PdFeature> getAllFeatures();

    List<PdFeature> getFeatures(IPredicate<PdFeature> filter);

    /**
     * This is the only method in this interface declared to throw a checked Exception, so every
     * caller must catch or propagate it.
     */
    List<LicenseFeature> getExistingLicensesOnServer(Iterable<LicenseFeature> features) throws Exception;

    LicenseInfo getLicenseFromString(String licStr);

    boolean installLicenseKey(String key);
    
    /**
     * Unlike installLicenseKey and installDemoLicense, this method returns a String rather than a
     * success flag.
     */
    public String installCleanupLicense(String key);

    /**
     * Installs the DEMO license on local node
     * @return <code>true</code> for success, <code>false</code> otherwise
     */
    boolean installDemoLicense();
    
    boolean removeLicense(int featureId,String featureVersion);
    
    void cleanupCaches();
    
    void exitAutoPass();
}
