/*
 * Copies a library License into a LicenseInfo, using its feature description as the name and
 * keeping its expiry flag.
 */
package com.cytalia.licensemanager.util;

import com.cytalia.licensemanager.models.LicenseInfo;
import com.hp.autopassj.core.license.License;

public class AutopassMapper {

    public static LicenseInfo toLicenseInfo(License license) {
        return new LicenseInfo(license.getFeatureID(), license.getFeatureVersion(), license.getFeatureDescription(), license.isExpired());
    }
}
