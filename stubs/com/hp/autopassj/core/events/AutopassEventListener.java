// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.events;

public interface AutopassEventListener {

    void notifyAutopassEvent(AutopassEvent autopassEvent);
}
