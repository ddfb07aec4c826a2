/*
 * Tests AutopassApi against a server configuration written to target/server.properties. The shared
 * singleton is reloaded for each check, and the parsed parameters are checked. The cache is shown
 * to survive a file change until an event arrives.
 */
package com.cytalia.licensemanager.impl;

import com.cytalia.licensemanager.Enums;
import com.cytalia.licensemanager.IAutopassApi;
import com.cytalia.licensemanager.factory.SingletonContainer;
import com.cytalia.licensemanager.settings.AutopassServerSideParameters;
import com.cytalia.licensemanager.settings.StartLicenseSettings;
import com.hp.autopassj.core.events.AutopassEvent;
import com.hp.autopassj.core.events.EventType;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static com.cytalia.licensemanager.Enums.InstalledProductType.UFT;
import static com.cytalia.licensemanager.Enums.LicenseType.*;
import static org.junit.Assert.*;

public class AutopassApiTest {

    /**
     * Deletes the file first, so a null server leaves none. The file path becomes the server
     * address, and reloading the shared API resets its library instance and cache.
     */
    public static AutopassApi load(Enums.LicenseType type, Enums.InstalledProductType product, String server) throws Exception {
        Path file = Path.of("target", "server.properties");
        Files.deleteIfExists(file);
        if (server != null)
            Files.writeString(file, server);
        AutopassApi api = (AutopassApi) SingletonContainer.INST.getSingleton(IAutopassApi.class);
        api.loadSettings(new StartLicenseSettings(type, product, file.toString(), null));
        return api;
    }

    @Test
    public void serverParametersFollowTheirRulesUntilAnEventDropsThem() throws Exception {
        AutopassApi api = load(Concurrent, UFT, "license.fallback.leanft.leanft=TRUE\nlicense.fallback.leanft.rte=1\n"
                + "license.fallback.uft.rte=yes\nlicense.fallback.rte.rte=\\ true\nautorelease.interval=\\ 15 \n");
        // The escaped leading spaces keep the values " true" and " 15 ". The test expects TRUE and
        // 1 to count as true, yes and " true" as false, and the interval to read as 15.
        AutopassServerSideParameters parameters = api.getAutopassServerSideParameters();
        assertTrue(parameters.isFallbackLeanFtLeanFt() && parameters.isFallbackLeanFtRte());
        assertFalse(parameters.isFallbackUftRte() || parameters.isFallbackRteRte());
        assertEquals(15, parameters.getAutoreleseInterval());

        Files.writeString(Path.of("target", "server.properties"), "autorelease.interval=10s\n");
        // The rewritten file has not been read yet, so the cached object comes back.
        assertSame(parameters, api.getAutopassServerSideParameters());
        // The event reaches update through the publisher and drops the cache, so the next call
        // reads "10s", which the test expects to give 0.
        api._publisher.notifyAutopassEvent(new AutopassEvent(EventType.LICENSE_INSTALLED, 1));
        parameters = api.getAutopassServerSideParameters();
        assertEquals(0, parameters.getAutoreleseInterval());
    }

    @Test
    public void noConfigurationGivesDefaultsOrNoParameters() throws Exception {
        // Without a configuration the interval is 0. Concurrent with no file gets null because
        // reading fails, and Seat gets null whatever the file holds.
        assertEquals(0, new AutopassServerSideParameters(null).getAutoreleseInterval());
        assertNull(load(Concurrent, UFT, null).getAutopassServerSideParameters());
        assertNull(load(Seat, UFT, "autorelease.interval=5").getAutopassServerSideParameters());
    }

    @Test
    public void aLicenceStringIsRefused() throws Exception {
        assertNull(load(Concurrent, UFT, "").getLicenseFromString("ABCD-1234"));
    }
}
