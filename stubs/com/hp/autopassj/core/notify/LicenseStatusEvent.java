// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.notify;

import com.hp.autopassj.core.license.License;

import java.util.List;

public class LicenseStatusEvent {

    private final FloatingLicenseStatusManager.LicenseAction _action;
    private final List<License> _licenses;

    public LicenseStatusEvent(FloatingLicenseStatusManager.LicenseAction action, List<License> licenses) {
        _action = action;
        _licenses = licenses;
    }

    public FloatingLicenseStatusManager.LicenseAction getAction() {
        return _action;
    }

    public List<License> getLicenses() {
        return _licenses;
    }
}
