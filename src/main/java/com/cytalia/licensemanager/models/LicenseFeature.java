/*
 * Immutable feature id, version and name shared by LicenseInfo and PdFeature, so both can be
 * returned in LicenseFeature lists.
 */
package com.cytalia.licensemanager.models;

public class LicenseFeature {

    private final int _featureId;
    private final String _version;
    private final String _name;

    public LicenseFeature(int featureId, String version, String name) {
        _featureId = featureId;
        _version = version;
        _name = name;
    }

    public int getFeatureId() {
        return _featureId;
    }

    public String getVersion() {
        return _version;
    }

    public String getName() {
        return _name;
    }
}
