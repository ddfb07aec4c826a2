/*
 * Groups the nested enumerations that the license manager uses for license kind, commuter mode,
 * locking type and installed product.
 */
package com.cytalia.licensemanager;

public class Enums {

    public enum LicenseType {
        None,
        Evaluation,
        Seat,
        Concurrent
    }

    public enum CommuterMode {
        None,
        Commuter,
        RemoteCommuter
    }

    public enum LockingType {
        DeviceId,
        CloudId
    }

    public enum InstalledProductType {
        UFT,
        LeanFT,
        RTE,
    }
}
