// Stand-in for the AutopassJ licensing library and its concurrent server: it has no vendor signing
// key, so it refuses every licence and check-out. The server address names a properties file.
package com.hp.autopassj.core;

import com.hp.autopassj.core.events.EventType;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.ls.web.service.bean.ClientConfiguration;
import com.hp.autopassj.exception.AutopassJException;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AutopassJ {

    private final String _serverAddress;
    private final List<License> _licenses = new ArrayList<License>();
    private final List<License> _checkedOut = new ArrayList<License>();

    public AutopassJ(String serverAddress) {
        _serverAddress = serverAddress;
    }

    public AutopassJ getEventListenerRegistrar() {
        return this;
    }

    public AutopassJ getAutopassJConcurrentInstance() {
        return this;
    }

    public void registerEventListeners(Object listener, List<EventType> types) {
    }

    public void unregisterEventListeners(Object listener, List<EventType> types) {
    }

    public void registerFloatingLicenseListener(Object listener) {
    }

    public void unregisterFloatingLicenseListener(Object listener) {
    }

    public List<License> getLocalLicenses() {
        return _licenses;
    }

    public void installLicenseKey(String key) throws AutopassJException {
        throw refusal("licence key", key);
    }

    public String installCleanupKey(String key) throws AutopassJException {
        throw refusal("cleanup key", key);
    }

    public void installDemoLicense() throws AutopassJException {
        throw refusal("demo licence", "demo");
    }

    public License getLicenseFromString(String licence) throws AutopassJException {
        throw refusal("licence string", licence);
    }

    private static AutopassJException refusal(String what, String text) {
        if (text == null || text.isBlank())
            return new AutopassJException("Empty " + what);
        return new AutopassJException("Cannot verify the " + what + ": no vendor signing key");
    }

    public boolean removeLicense(int featureId, String version) {
        return _licenses.removeIf(l -> l.getFeatureID() == featureId && l.getFeatureVersion().equals(version));
    }

    public void checkOut(int featureId, String version) throws AutopassJException {
        throw new AutopassJException("Server " + _serverAddress + " grants no licence for feature " + featureId + " " + version);
    }

    public boolean checkIn(int featureId, String version) {
        return _checkedOut.removeIf(l -> l.getFeatureID() == featureId && l.getFeatureVersion().equals(version));
    }

    public List<License> getCheckedOutLicenses() {
        return _checkedOut;
    }

    public List<License> getServerLicenses() {
        return new ArrayList<License>();
    }

    public ClientConfiguration getClientConfiguration() throws AutopassJException {
        Properties properties = new Properties();
        try (FileReader reader = new FileReader(String.valueOf(_serverAddress))) {
            properties.load(reader);
        } catch (IOException e) {
            throw new AutopassJException("Cannot reach the licence server " + _serverAddress + ": " + e.getMessage());
        }
        ClientConfiguration configuration = new ClientConfiguration();
        for (String key : properties.stringPropertyNames())
            configuration.getEntry().add(new ClientConfiguration.Entry(key, properties.getProperty(key)));
        return configuration;
    }
}
