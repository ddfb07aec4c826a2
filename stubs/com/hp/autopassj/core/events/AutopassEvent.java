// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.events;

public class AutopassEvent {

    private final EventType _eventType;
    private final int _featureId;

    public AutopassEvent(EventType eventType, int featureId) {
        _eventType = eventType;
        _featureId = featureId;
    }

    public EventType getEventType() {
        return _eventType;
    }

    public int getFeatureId() {
        return _featureId;
    }
}
