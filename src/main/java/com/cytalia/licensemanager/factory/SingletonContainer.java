/*
 * Lazily creates and caches one shared instance per requested interface; only IAutopassApi and
 * ILicenseManager are built, and any other class gives null because nothing is stored for it.
 */
package com.cytalia.licensemanager.factory;

import com.cytalia.licensemanager.IAutopassApi;
import com.cytalia.licensemanager.ILicenseManager;
import com.cytalia.licensemanager.impl.AutopassApi;
import com.cytalia.licensemanager.impl.LicenseManager;

import java.util.HashMap;
import java.util.Map;

public enum SingletonContainer {
    INST;

    private final Map<Class<?>, Object> _singletons = new HashMap<Class<?>, Object>();

    /**
     * The method is synchronized, and Java locks are reentrant, so LicenseManager's constructor
     * can fetch IAutopassApi from inside this call.
     */
    public synchronized <T> T getSingleton(Class<T> type) {
        if (!_singletons.containsKey(type)) {
            if (type == IAutopassApi.class)
                _singletons.put(type, new AutopassApi());
            else if (type == ILicenseManager.class)
                _singletons.put(type, new LicenseManager());
        }
        return type.cast(_singletons.get(type));
    }
}
