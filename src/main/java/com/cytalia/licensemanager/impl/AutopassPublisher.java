/*
 * Relays AutopassJ notifications to java.util.Observable observers. registerListener stores the
 * AutopassJ instance and subscribes this object for floating-license status callbacks. It also
 * subscribes for every event type except FEATURE_CAPACITY_CHANGED. unregisterListeners removes
 * both subscriptions through that stored instance and list, so it must run after registration.
 * General events are logged and passed on whole, add and remove callbacks log each license and
 * pass on only the action, and renew callbacks are only logged.
 */
package com.cytalia.licensemanager.impl;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.events.AutopassEvent;
import com.hp.autopassj.core.events.AutopassEventListener;
import com.hp.autopassj.core.events.EventType;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.notify.FloatingLicenseStatusListener;
import com.hp.autopassj.core.notify.FloatingLicenseStatusManager;
import com.hp.autopassj.core.notify.LicenseStatusEvent;
import com.hp.autopassj.exception.AutopassJException;
import com.cytalia.licensej.common.Logger;
import com.cytalia.licensemanager.models.LicenseInfo;
import com.cytalia.licensemanager.util.AutopassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

class AutopassPublisher
        extends Observable
        implements AutopassEventListener,  FloatingLicenseStatusListener {

    Logger logger;
    AutopassJ _autopass;
    /**
     * Filled by registerListener and reused by unregisterListeners, so the same set of event types
     * is subscribed and later removed.
     */
    List<EventType> _events;

    AutopassPublisher() {
        _events = new ArrayList<EventType>();
        logger = Logger.getLogger(AutopassPublisher.class.getName());
    }

    public void notifyAutopassEvent(AutopassEvent autopassEvent) {

        // %1s and %2s are widths of 1, not argument positions, so they only set a minimum width;
        // the result is the event type and feature id separated by a space.
        String eventMsg = String.format("%1s %2s",
                autopassEvent.getEventType().toString(),
                autopassEvent.getFeatureId());
        logger.info("", "Autopass event: " + eventMsg);
        // Observable skips notifyObservers unless setChanged was called first, so without this
        // line no observer would be told.
        setChanged();
        notifyObservers(autopassEvent);
    }


    public void registerListener(AutopassJ autopass) throws AutopassJException {
        _autopass = autopass;
        _autopass.getAutopassJConcurrentInstance().registerFloatingLicenseListener(this);
        for (EventType et : EventType.values()) {
            // Skipping FEATURE_CAPACITY_CHANGED keeps those events out of the list, so they never
            // reach notifyAutopassEvent through this registration.
            if (et != EventType.FEATURE_CAPACITY_CHANGED)
                _events.add(et);
        }
        _autopass.getEventListenerRegistrar().registerEventListeners(this, _events);
    }

    public void unregisterListeners() throws AutopassJException {
        // Depends on _autopass and _events set by registerListener, and removes the subscriptions
        // in reverse order of registration.
        _autopass.getEventListenerRegistrar().unregisterEventListeners(this,_events);
        _autopass.getAutopassJConcurrentInstance().unregisterFloatingLicenseListener(this);
    }

    public void init(String kpid)
    {
    }

    public void notifyRemoveLicense(LicenseStatusEvent licenseStatusEvent) {

        // Observers receive the action, not the licenses.
        for (License lic :licenseStatusEvent.getLicenses()){
            LicenseInfo li=AutopassMapper.toLicenseInfo(lic);
            // %1d, %2s and %3s are widths, so the arguments fill in order; for feature 5, version
            // 1.0 and name X, the log reads "License removed: 5:1.0 X ".
            logger.info("removeEvent()",String.format("License removed: %1d:%2s %3s ", li.getFeatureId(), li.getVersion(),li.getName()));
        }

        FloatingLicenseStatusManager.LicenseAction action = licenseStatusEvent.getAction();

        setChanged();

        // Observers get a LicenseAction from both the add and remove paths but a whole
        // AutopassEvent from notifyAutopassEvent, so they must check the argument type.
        notifyObservers(action);
    }

    public  void notifyAddLicense(LicenseStatusEvent licenseStatusEvent) {

        for (License lic :licenseStatusEvent.getLicenses()){
            LicenseInfo li=AutopassMapper.toLicenseInfo(lic);
            logger.info("addEvent()",String.format("License added: %1d:%2s %3s ", li.getFeatureId(), li.getVersion(),li.getName()));
        }

        FloatingLicenseStatusManager.LicenseAction action = licenseStatusEvent.getAction();

        setChanged();

        notifyObservers(action);
    }


    /**
     * Only logs the new licenses: oldLicenses is not read and observers are not notified.
     */
    public void notifyAutoRenew(List<License> oldLicenses,List<License> newLicenses){
        logger.info("autoRenew()","autoRenew()");
        for (License lic :newLicenses){
            logger.info("autoRenew()",String.format("Automatic license renew: %1d:%2s %3s ",
                    lic.getFeatureID(),
                    lic.getFeatureVersion(),
                    lic.getFeatureDescription()));
        }
    }


    @Override
    public void notifyRenew(List<License> oldLicenses,List<License> newLicenses){
        logger.info("renew()","renew()");
        for (License lic :newLicenses){
            // This reuses the autoRenew() tag, so only the message text separates manual from
            // automatic renewals in the log.
            logger.info("autoRenew()",String.format("Manual license renew:  %1d:%2s %3s ",
                    lic.getFeatureID(),
                    lic.getFeatureVersion(),
                    lic.getFeatureDescription()));
        }
    }

}
