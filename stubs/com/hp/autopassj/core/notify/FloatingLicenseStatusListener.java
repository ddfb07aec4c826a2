// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.notify;

import com.hp.autopassj.core.license.License;

import java.util.List;

public interface FloatingLicenseStatusListener {

    void notifyRenew(List<License> oldLicenses, List<License> newLicenses);
}
