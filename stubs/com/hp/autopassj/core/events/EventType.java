// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.events;

public enum EventType {
    LICENSE_INSTALLED,
    LICENSE_REMOVED,
    LICENSE_EXPIRED,
    FEATURE_CAPACITY_CHANGED
}
