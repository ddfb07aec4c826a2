/*
 * Immutable pair of commuter mode and locking type, built by StartLicenseSettings.read from
 * commuter.mode and locking.type.
 */
package com.cytalia.licensemanager.settings;

import com.cytalia.licensemanager.Enums;

public class AutopassCheckoutProperties {

    private final Enums.CommuterMode _commuterMode;
    private final Enums.LockingType _lockingType;

    public AutopassCheckoutProperties(Enums.CommuterMode commuterMode, Enums.LockingType lockingType) {
        _commuterMode = commuterMode;
        _lockingType = lockingType;
    }
}
