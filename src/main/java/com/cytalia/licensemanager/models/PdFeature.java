/*
 * A catalogue feature that adds nothing to LicenseFeature.
 */
package com.cytalia.licensemanager.models;

public class PdFeature extends LicenseFeature {

    public PdFeature(int featureId, String version, String name) {
        super(featureId, version, name);
    }
}
