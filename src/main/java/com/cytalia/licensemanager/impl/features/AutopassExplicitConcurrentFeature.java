/*
 * Fixed catalogue of feature id and version pairs. The constant names serve as feature names and
 * are matched by name against InstalledProductType in LicenseManager.checkStartupLicense, so
 * renaming one breaks that lookup.
 */
package com.cytalia.licensemanager.impl.features;

public enum AutopassExplicitConcurrentFeature {
    QTP(20001, "1.0"),
    ST(20002, "1.0"),
    FT(20003, "1.0"),
    UFT(20004, "1.0"),
    Ultimate(20005, "1.0"),
    QTPEsentials(20006, "1.0"),
    LeanFT(20007, "1.0"),
    RTE(20008, "1.0");

    private final int _featureId;
    private final String _version;

    AutopassExplicitConcurrentFeature(int featureId, String version) {
        _featureId = featureId;
        _version = version;
    }

    public int getFeatureId() {
        return _featureId;
    }

    public String getVersion() {
        return _version;
    }
}
