/*
 * Front end over the shared IAutopassApi. The constructor reads the settings file, fetches the API
 * singleton and reloads it with those settings, so building a manager resets the API's library
 * instance. Startup checks choose a path by the API's licence type. Under Concurrent they try to
 * check out the feature and then its fallbacks for the installed product; otherwise they look for
 * an existing licence. The listing methods copy or forward the API's results.
 */
package com.cytalia.licensemanager.impl;

import com.cytalia.licensej.common.Logger;
import com.cytalia.licensemanager.Enums;
import com.cytalia.licensemanager.IAutopassApi;
import com.cytalia.licensemanager.ILicenseManager;
import com.cytalia.licensemanager.factory.SingletonContainer;
import com.cytalia.licensemanager.impl.features.AutopassExplicitConcurrentFeature;
import com.cytalia.licensemanager.impl.features.ConsumptionLicense;
import com.cytalia.licensemanager.models.LicenseFeature;
import com.cytalia.licensemanager.models.PdFeature;
import com.cytalia.licensemanager.settings.StartLicenseSettings;
import com.cytalia.licensemanager.util.IPredicate;

import java.util.ArrayList;
import java.util.List;

public class LicenseManager implements ILicenseManager {

    Logger logger = Logger.getLogger(LicenseManager.class.getName());
    StartLicenseSettings _settings;
    IAutopassApi _api;

    public LicenseManager() {
        _settings = StartLicenseSettings.read();
        _api = SingletonContainer.INST.getSingleton(IAutopassApi.class);
        // The API is shared, so a later loadSettings from elsewhere changes the licence type and
        // server this manager sees, while _settings here stays as first read.
        _api.loadSettings(_settings);
    }

    public boolean installSeatLicense(String key) {
        return _api.installLicenseKey(key);
    }

    public String installCleanupLicense(String key) {
        return _api.installCleanupLicense(key);
    }

    public boolean installInstantOnLicense() {
        return _api.installDemoLicense();
    }

    /**
     * Returns true at the first id that passes checkProductLicense; each refusal is logged and the
     * next id tried. Parsing sits outside the try, so "LeanFT" throws NumberFormatException, and
     * so does "" because it splits into one empty entry. For example, "20007, 20004" checks 20007
     * and then 20004.
     */
    public boolean checkStartupLicense(String featureIds) throws Exception {
        for (String featureId : featureIds.split(",")) {
            int productId = Integer.parseInt(featureId.trim());
            try {
                checkProductLicense(productId);
                return true;
            } catch (Exception e) {
                logger.info("checkStartupLicense()", e.getMessage());
            }
        }
        return false;
    }

    public void checkProductLicense(int productId) throws Exception {
        if (_api.getLicenseType() == Enums.LicenseType.Concurrent) {
            // find gives null when the feature is not in the installed product's hierarchy, which
            // skips the loop and reaches the throw. Otherwise each link is checked out in turn
            // until one succeeds.
            for (ConsumptionLicense c = ConsumptionLicense.find(_settings.getInstalledProductType(), productId); c != null; c = c.getFallback()) {
                if (_api.checkOutExplicitFeature(c.getFeature().getFeatureId(), c.getFeature().getVersion()).isSuccess())
                    return;
            }
        } else if (_api.isLicensed(productId)) {
            return;
        }
        // Every failed path ends here, and the message names the requested id, for example
        // "Feature 20007 is not licensed".
        throw new Exception("Feature " + productId + " is not licensed");
    }

    public void checkStartupLicense() throws Exception {
        // Maps the installed product type to the feature constant with the same name, for example
        // LeanFT to 20007. A product type with no matching constant makes valueOf throw
        // IllegalArgumentException.
        checkProductLicense(AutopassExplicitConcurrentFeature.valueOf(_settings.getInstalledProductType().name()).getFeatureId());
    }

    public void exit() {
        _api.exitAutoPass();
    }

    public Enums.LicenseType getLicenseMode() {
        return _api.getLicenseType();
    }

    public List<LicenseFeature> getConsumedLicenses() {
        return new ArrayList<LicenseFeature>(_api.getConsumedLicenses());
    }

    public List<LicenseFeature> getEffectiveLicenses() {
        List<LicenseFeature> licenses = new ArrayList<LicenseFeature>();
        _api.getEffectiveLicenses().forEach(licenses::add);
        return licenses;
    }

    public List<PdFeature> getAllFeatures() {
        return _api.getAllFeatures();
    }

    public List<PdFeature> getFeatures(IPredicate<PdFeature> filter) {
        return _api.getFeatures(filter);
    }

    public List<PdFeature> getSupportedFeatures() {
        // Keeps the catalogue features that isLicensed accepts, and each feature fetches the
        // licence lists again.
        return getFeatures(f -> _api.isLicensed(f.getFeatureId()));
    }
}
