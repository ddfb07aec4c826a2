/*
 * A feature with an optional next feature to try when it cannot be checked out, forming a chain
 * that ends at a null fallback. Chains come from FallbackHelper, and find picks one by feature id.
 */
package com.cytalia.licensemanager.impl.features;

import com.cytalia.licensemanager.Enums;

public class ConsumptionLicense {

    private final AutopassExplicitConcurrentFeature _feature;
    private final ConsumptionLicense _fallback;

    ConsumptionLicense(AutopassExplicitConcurrentFeature feature, ConsumptionLicense fallback) {
        _feature = feature;
        _fallback = fallback;
    }

    public AutopassExplicitConcurrentFeature getFeature() {
        return _feature;
    }

    public ConsumptionLicense getFallback() {
        return _fallback;
    }

    /**
     * Returns the first entry in the product's hierarchy with that id, or null if there is none.
     */
    public static ConsumptionLicense find(Enums.InstalledProductType productType, int featureId) {
        for (ConsumptionLicense license : FallbackHelper.getHierarchyByProduct(productType)) {
            if (license.getFeature().getFeatureId() == featureId)
                return license;
        }
        return null;
    }
}
