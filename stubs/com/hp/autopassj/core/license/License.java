// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.license;

public class License {

    private final int _featureId;
    private final String _featureVersion;
    private final String _featureDescription;
    private final boolean _expired;

    public License(int featureId, String featureVersion, String featureDescription, boolean expired) {
        _featureId = featureId;
        _featureVersion = featureVersion;
        _featureDescription = featureDescription;
        _expired = expired;
    }

    public int getFeatureID() {
        return _featureId;
    }

    public String getFeatureVersion() {
        return _featureVersion;
    }

    public String getFeatureDescription() {
        return _featureDescription;
    }

    public boolean isExpired() {
        return _expired;
    }
}
