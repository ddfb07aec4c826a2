// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.notify;

public class FloatingLicenseStatusManager {

    public enum LicenseAction {
        ADD,
        REMOVE
    }
}
