/*
 * Wraps one AutopassJ instance behind IAutopassApi. loadSettings must run first, because it builds
 * that instance from the settings' server address, and the licence, install and check-out calls
 * need it. Library licences are mapped to LicenseInfo lists filtered by expiry. Most library
 * exceptions are caught and turned into false, null, a failed CheckOutResult or a message.
 * Server-side parameters are read once and cached; the cache is dropped on each reload and
 * whenever the publisher calls update.
 */
package com.cytalia.licensemanager.impl;

import com.cytalia.licensej.common.Logger;
import com.cytalia.licensemanager.Enums;
import com.cytalia.licensemanager.IAutopassApi;
import com.cytalia.licensemanager.impl.features.AutopassExplicitConcurrentFeature;
import com.cytalia.licensemanager.models.CheckOutResult;
import com.cytalia.licensemanager.models.LicenseFeature;
import com.cytalia.licensemanager.models.LicenseInfo;
import com.cytalia.licensemanager.models.PdFeature;
import com.cytalia.licensemanager.settings.AutopassCheckoutProperties;
import com.cytalia.licensemanager.settings.AutopassServerSideParameters;
import com.cytalia.licensemanager.settings.StartLicenseSettings;
import com.cytalia.licensemanager.util.AutopassMapper;
import com.cytalia.licensemanager.util.IPredicate;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.stream.Collectors;

public class AutopassApi implements IAutopassApi, Observer {

    Logger logger = Logger.getLogger(AutopassApi.class.getName());
    StartLicenseSettings _settings;
    /**
     * Replaced on each loadSettings and null before the first one.
     */
    AutopassJ _autopass;
    /**
     * A fresh publisher is made on each load, with this object as its observer.
     */
    AutopassPublisher _publisher;
    /**
     * Cache for getAutopassServerSideParameters; null means it has not been read yet or was
     * dropped.
     */
    AutopassServerSideParameters _serverParameters;

    public void readSettings() {
        loadSettings(StartLicenseSettings.read());
    }

    public void loadSettings(StartLicenseSettings settings) {
        _settings = settings;
        _autopass = new AutopassJ(settings.getServerAddress());
        // The cache is cleared after the instance is swapped, so parameters read from the previous
        // server are not returned for the new one.
        cleanupCaches();
        _publisher = new AutopassPublisher();
        // Observing the publisher makes each notification call update, which drops the cache.
        _publisher.addObserver(this);
        // A registration failure is only logged, so loadSettings itself never fails on it.
        try {
            _publisher.registerListener(_autopass);
        } catch (AutopassJException e) {
            logger.info("loadSettings()", e.getMessage());
        }
    }

    /**
     * True when any checked-out licence, expired or not, or any unexpired local licence has this
     * feature id; versions are not compared. getConsumedLicenses builds a new list, so addAll
     * leaves the library's list alone.
     */
    public Boolean isLicensed(int featureId) {
        List<LicenseInfo> licenses = getConsumedLicenses();
        licenses.addAll(toLicenseInfos(_autopass.getLocalLicenses(), false));
        return licenses.stream().anyMatch(l -> l.getFeatureId() == featureId);
    }

    /**
     * expired is a three-way filter: null keeps all, true keeps only expired and false keeps only
     * unexpired licences. The null test comes first, so the comparison never unboxes a null.
     */
    private static List<LicenseInfo> toLicenseInfos(List<License> licenses, Boolean expired) {
        return licenses.stream().filter(l -> expired == null || l.isExpired() == expired)
                .map(AutopassMapper::toLicenseInfo).collect(Collectors.toList());
    }

    /**
     * Every checked-out licence, whatever its expiry.
     */
    public List<LicenseInfo> getConsumedLicenses() {
        return toLicenseInfos(_autopass.getAutopassJConcurrentInstance().getCheckedOutLicenses(), null);
    }

    /**
     * Only local licences that have not expired.
     */
    public Iterable<LicenseInfo> getEffectiveLicenses() {
        return toLicenseInfos(_autopass.getLocalLicenses(), false);
    }

    public List<LicenseInfo> getAllLocalLicenses() {
        return toLicenseInfos(_autopass.getLocalLicenses(), null);
    }

    /**
     * Only local licences that have expired.
     */
    public Iterable<LicenseInfo> getExpieredLicenses() {
        return toLicenseInfos(_autopass.getLocalLicenses(), true);
    }

    /**
     * None when no settings have been loaded yet.
     */
    public Enums.LicenseType getLicenseType() {
        return _settings == null ? Enums.LicenseType.None : _settings.getLicenseType();
    }

    public AutopassCheckoutProperties getCheckoutProperties() {
        return _settings == null ? null : _settings.getCheckoutProperties();
    }

    /**
     * Gives a value only under Concurrent licensing and null otherwise. The value is built from
     * the library's client configuration on the first call and then cached. If reading fails, the
     * error is logged and the cache stays null, so the next call tries again.
     */
    public AutopassServerSideParameters getAutopassServerSideParameters() {
        if (getLicenseType() != Enums.LicenseType.Concurrent)
            return null;
        if (_serverParameters == null) {
            try {
                _serverParameters = new AutopassServerSideParameters(_autopass.getAutopassJConcurrentInstance().getClientConfiguration());
            } catch (AutopassJException e) {
                logger.info("getAutopassServerSideParameters()", e.getMessage());
            }
        }
        return _serverParameters;
    }

    public Boolean checkInExplicitFeature(int featureId, String version) {
        return _autopass.getAutopassJConcurrentInstance().checkIn(featureId, version);
    }

    /**
     * A refused check-out is logged and reported as CheckOutResult(false) instead of throwing,
     * which lets LicenseManager move on along a fallback chain.
     */
    public CheckOutResult checkOutExplicitFeature(int featureId, String version) {
        try {
            _autopass.getAutopassJConcurrentInstance().checkOut(featureId, version);
            return new CheckOutResult(true);
        } catch (AutopassJException e) {
            logger.info("checkOutExplicitFeature()", e.getMessage());
            return new CheckOutResult(false);
        }
    }

    public List<PdFeature> getAllFeatures() {
        return getFeatures(f -> true);
    }

    /**
     * Builds one PdFeature per AutopassExplicitConcurrentFeature constant, in declaration order
     * and named by the constant's name, and keeps those the filter accepts. With the eight
     * constants, getAllFeatures returns eight.
     */
    public List<PdFeature> getFeatures(IPredicate<PdFeature> filter) {
        List<PdFeature> features = new ArrayList<PdFeature>();
        for (AutopassExplicitConcurrentFeature f : AutopassExplicitConcurrentFeature.values()) {
            PdFeature feature = new PdFeature(f.getFeatureId(), f.getVersion(), f.name());
            if (filter.apply(feature))
                features.add(feature);
        }
        return features;
    }

    /**
     * Fetches the server's licences again for each requested feature and adds the feature once per
     * server licence with the same id and version, so two matches add it twice.
     */
    public List<LicenseFeature> getExistingLicensesOnServer(Iterable<LicenseFeature> features) throws Exception {
        List<LicenseFeature> existing = new ArrayList<LicenseFeature>();
        for (LicenseFeature f : features)
            for (License l : _autopass.getAutopassJConcurrentInstance().getServerLicenses())
                if (l.getFeatureID() == f.getFeatureId() && l.getFeatureVersion().equals(f.getVersion()))
                    existing.add(f);
        return existing;
    }

    /**
     * Returns null, after logging, when the library throws.
     */
    public LicenseInfo getLicenseFromString(String licStr) {
        try {
            return AutopassMapper.toLicenseInfo(_autopass.getLicenseFromString(licStr));
        } catch (AutopassJException e) {
            logger.info("getLicenseFromString()", e.getMessage());
            return null;
        }
    }

    /**
     * Returns false, with a log line, when the library throws on the key.
     */
    public boolean installLicenseKey(String key) {
        try {
            _autopass.installLicenseKey(key);
            return true;
        } catch (AutopassJException e) {
            logger.info("installLicenseKey()", e.getMessage());
            return false;
        }
    }

    /**
     * Returns the library's string on success and the exception's message on failure, without
     * logging.
     */
    public String installCleanupLicense(String key) {
        try {
            return _autopass.installCleanupKey(key);
        } catch (AutopassJException e) {
            return e.getMessage();
        }
    }

    public boolean installDemoLicense() {
        try {
            _autopass.installDemoLicense();
            return true;
        } catch (AutopassJException e) {
            logger.info("installDemoLicense()", e.getMessage());
            return false;
        }
    }

    public boolean removeLicense(int featureId, String featureVersion) {
        return _autopass.removeLicense(featureId, featureVersion);
    }

    /**
     * The server-parameter cache is the only cache, so the next getAutopassServerSideParameters
     * reads again.
     */
    public void cleanupCaches() {
        _serverParameters = null;
    }

    /**
     * Checks in each consumed licence before dropping the listeners. The loop runs over the list
     * getConsumedLicenses builds, so check-ins that shrink the library's own list do not disturb
     * it. It needs loadSettings first, because _publisher is set there.
     */
    public void exitAutoPass() {
        for (LicenseInfo license : getConsumedLicenses())
            checkInExplicitFeature(license.getFeatureId(), license.getVersion());
        try {
            _publisher.unregisterListeners();
        } catch (AutopassJException e) {
            logger.info("exitAutoPass()", e.getMessage());
        }
    }

    /**
     * Any notification from the publisher, whatever the event, drops the cached server parameters.
     */
    public void update(Observable publisher, Object event) {
        cleanupCaches();
    }
}
