package com.cytalia.licensemanager.impl.features;

import com.cytalia.licensemanager.Enums;
import com.cytalia.licensemanager.IAutopassApi;
import com.cytalia.licensemanager.factory.SingletonContainer;
import com.cytalia.licensemanager.settings.AutopassServerSideParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the concurrent feature hierarchy. Each ConsumptionLicense points to the feature whose
 * consumption it falls back to, or null for none.
 */
class FallbackHelper {

    static List<ConsumptionLicense> _features;

    /**
     * The list is cached after the first call. productType is honoured only then; later calls
     * return the same list whatever type they pass.
     */
    static Iterable<ConsumptionLicense> getHierarchyByProduct(Enums.InstalledProductType productType) {
        if (_features == null)
            generateHierarchy(productType);
        return _features;
    }

    private static void generateHierarchy(Enums.InstalledProductType productType) {
        _features=new ArrayList<ConsumptionLicense>();

        // Chains: QTP to FT to UFT to Ultimate, and ST to UFT to Ultimate. QTPEsentials has no
        // fallback.
        ConsumptionLicense ultimate = new ConsumptionLicense(AutopassExplicitConcurrentFeature.Ultimate,null);
        ConsumptionLicense uft = new ConsumptionLicense(AutopassExplicitConcurrentFeature.UFT,ultimate);
        ConsumptionLicense ft = new ConsumptionLicense(AutopassExplicitConcurrentFeature.FT,uft);
        ConsumptionLicense qtp = new ConsumptionLicense(AutopassExplicitConcurrentFeature.QTP,ft);
        ConsumptionLicense st = new ConsumptionLicense(AutopassExplicitConcurrentFeature.ST,uft);

        ConsumptionLicense qtpEsentials = new ConsumptionLicense(AutopassExplicitConcurrentFeature.QTPEsentials,null);
        ConsumptionLicense leanFT,rte;

        // A null result means there are no server parameters, so LeanFT and RTE get no fallback.
        AutopassServerSideParameters serverParameters=SingletonContainer.INST.getSingleton(IAutopassApi.class).getAutopassServerSideParameters();

        if (serverParameters ==null) {
            leanFT = new ConsumptionLicense(AutopassExplicitConcurrentFeature.LeanFT,null);
            rte = new ConsumptionLicense(AutopassExplicitConcurrentFeature.RTE,null);
        }
        else
        {
            switch (productType) {
                case UFT:
                    leanFT = new ConsumptionLicense(AutopassExplicitConcurrentFeature.LeanFT, null);

                    //In UFT machine: if the parameter is true, RTE falls back to UFT consumption, otherwise it has no fallback
                    rte = new ConsumptionLicense(AutopassExplicitConcurrentFeature.RTE, (serverParameters.isFallbackUftRte() ? uft : null));
                    break;
                case RTE:
                    leanFT = new ConsumptionLicense(AutopassExplicitConcurrentFeature.LeanFT, null);

                    //In RTE machine: if the parameter is true, RTE falls back to UFT consumption, otherwise it has no fallback
                    rte = new ConsumptionLicense(AutopassExplicitConcurrentFeature.RTE, (serverParameters.isFallbackRteRte() ? uft : null));
                    break;

                // leanFT is built first because the RTE entry below may use it as its fallback.
                case LeanFT:
                    //In leanFT machine: if LeanFT is not there, then if below is set: fallback to UFT consumption, otherwise disable leanFT feature
                    leanFT = new ConsumptionLicense(AutopassExplicitConcurrentFeature.LeanFT, (serverParameters.isFallbackLeanFtLeanFt() ? uft : null));


                    //In leanFT machine: if below is true, RTE falls back to leanFT consumption, otherwise disable rte feature
                    rte = new ConsumptionLicense(AutopassExplicitConcurrentFeature.RTE, (serverParameters.isFallbackLeanFtRte() ? leanFT : null));
                    break;
                default:
                    leanFT = new ConsumptionLicense(AutopassExplicitConcurrentFeature.LeanFT, null);
                    rte = new ConsumptionLicense(AutopassExplicitConcurrentFeature.RTE, null);
            }
        }

        // Eight entries, one per feature. Parents are also list entries and are shared by
        // reference with the children that point to them.
        _features.add(qtp);
        _features.add(st);
        _features.add(ft);
        _features.add(uft);
        _features.add(ultimate);
        _features.add(qtpEsentials);
        _features.add(leanFT);
        _features.add(rte);
    }
}
