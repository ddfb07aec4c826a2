/*
 * Checks the fallback chains ConsumptionLicense.find returns for each installed product under the
 * flags in SERVER. It also checks that with no server, LeanFT and RTE have no fallback.
 */
package com.cytalia.licensemanager.impl.features;

import com.cytalia.licensemanager.Enums;
import com.cytalia.licensemanager.impl.AutopassApiTest;
import org.junit.Test;

import static com.cytalia.licensemanager.impl.features.AutopassExplicitConcurrentFeature.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FallbackHelperTest {

    static final String SERVER = "license.fallback.leanft.leanft=true\nlicense.fallback.leanft.rte=true\nlicense.fallback.uft.rte=true\n";
    Enums.InstalledProductType _product;

    private void load(Enums.InstalledProductType product, String server) throws Exception {
        _product = product;
        // Nulls FallbackHelper's static _features before each reload, so results do not depend on
        // an earlier load.
        FallbackHelper._features = null;
        AutopassApiTest.load(Enums.LicenseType.Concurrent, product, server);
    }

    private AutopassExplicitConcurrentFeature fallback(AutopassExplicitConcurrentFeature feature) {
        // Assumes find locates the feature; a null there would throw NullPointerException.
        ConsumptionLicense fallback = ConsumptionLicense.find(_product, feature.getFeatureId()).getFallback();
        return fallback == null ? null : fallback.getFeature();
    }

    @Test
    public void eachProductTypeReadsItsOwnServerParameters() throws Exception {
        // For UFT, the test expects RTE to fall back to UFT and UFT to Ultimate, while LeanFT has
        // none even though leanft.leanft is set.
        load(Enums.InstalledProductType.UFT, SERVER);
        assertEquals(UFT, fallback(RTE));
        assertNull(fallback(LeanFT));
        assertEquals(Ultimate, fallback(UFT));

        load(Enums.InstalledProductType.RTE, SERVER);
        assertNull(fallback(RTE));

        // For LeanFT, the test expects LeanFT to fall back to UFT and RTE to LeanFT.
        load(Enums.InstalledProductType.LeanFT, SERVER);
        assertEquals(UFT, fallback(LeanFT));
        assertEquals(LeanFT, fallback(RTE));
    }

    @Test
    public void noServerGivesLeanFtAndRteNoFallback() throws Exception {
        load(Enums.InstalledProductType.LeanFT, null);
        assertNull(fallback(LeanFT));
        assertNull(fallback(RTE));
    }
}
