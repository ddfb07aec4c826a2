/*
 * A licence as the library reported it: the feature fields plus whether it had expired when it was
 * mapped.
 */
package com.cytalia.licensemanager.models;

public class LicenseInfo extends LicenseFeature {

    private final boolean _expired;

    public LicenseInfo(int featureId, String version, String name, boolean expired) {
        super(featureId, version, name);
        _expired = expired;
    }

    public boolean isExpired() {
        return _expired;
    }
}
