/*
 * Copies server-supplied configuration entries into a map and exposes typed reads over it. These
 * are an integer auto-release interval and four boolean fallback flags, each with a matching
 * defined check. Missing keys give defaults (0 or false) instead of failing.
 */
package com.cytalia.licensemanager.settings;

import com.hp.autopassj.core.ls.web.service.bean.ClientConfiguration;

import java.util.HashMap;
import java.util.List;

public class AutopassServerSideParameters {

    /**
     * Lookups use these exact strings as HashMap keys, so they are case-sensitive.
     */
    final private String AutoreleaseIntervalParameter="autorelease.interval";

    final private String FallbackLeanFtLeanFtParameter="license.fallback.leanft.leanft";
    final private String FallbackLeanFtRteParameter="license.fallback.leanft.rte";
    final private String FallbackUftRteParameter="license.fallback.uft.rte";
    final private String FallbackRteRteParameter="license.fallback.rte.rte";



    /**
     * Never null after construction, and empty when the configuration passed in is null or has no
     * entries.
     */
    private HashMap<String,String> _params;

    public AutopassServerSideParameters(ClientConfiguration entries){
        _params=new HashMap<String, String>();
        if (entries != null){
            List<ClientConfiguration.Entry> entryList=entries.getEntry();
            for (ClientConfiguration.Entry e:entryList){
                // If a key repeats, the later entry replaces the earlier one.
                _params.put(e.getKey(), e.getValue());
            }
        }
    }
    /**
     * A key stored with a null value also yields null here, so isParameterDefined reports it as
     * undefined.
     */
    private String getParameterByName(String parameterName) {
        if (!hasParameters())
            return null;
        if (_params.containsKey(parameterName))
            return _params.get(parameterName);
        return null;
    }
    private String getParameterValue(String paramName,String defaultValue){
        String res=getParameterByName(paramName);
        if (res==null)
        {
            res=defaultValue;
        }
        return res;
    }

    /**
     * False for an empty map; every getter then returns its default.
     */
    public boolean hasParameters(){
        return _params !=null && _params.size()>0;
    }

    public boolean isParameterDefined(String parameterName){
        String param=getParameterByName(parameterName);
        return (param!=null);
    }

    public boolean isAutoreleseDefined(){
        return isParameterDefined(AutoreleaseIntervalParameter);
    }
    /**
     * Example: " 12 " trims to 12, while a missing key or text such as "abc" gives 0; there is no
     * range check, so "-5" yields -5.
     */
    public int getAutoreleseInterval(){
        if (!(hasParameters()))
            return 0;
        String value=getParameterValue(AutoreleaseIntervalParameter,"0");
        int result;
        try {
            result=Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            result=0;
        }
        return result;
    }

    public boolean isFallbackLeanFtLeanFtDefined(){
        return isParameterDefined(FallbackLeanFtLeanFtParameter);
    }

    //license.fallback.leanft.leanft - if this parameter is not defined OR defined to be false - disable leanFT feature when in leanFT machine leanFT is not exists
    public boolean isFallbackLeanFtLeanFt(){
        // The value is lowercased but not trimmed, so "TRUE" and "1" give true, while " true" or
        // "yes" give false.
        String val=getParameterValue(FallbackLeanFtLeanFtParameter,"false").toLowerCase();
        return (val.equals("true") || val.equals("1"));
    }

    public boolean isFallbackLeanFtRteDefined(){
        return isParameterDefined(FallbackLeanFtRteParameter);
    }

    public boolean isFallbackLeanFtRte(){
        String val=getParameterValue(FallbackLeanFtRteParameter,"false").toLowerCase();
        return (val.equals("true") || val.equals("1"));
    }

    public boolean isFallbackUftRteDefined(){
        return isParameterDefined(FallbackUftRteParameter);
    }

    public boolean isFallbackUftRte(){
        String val=getParameterValue(FallbackUftRteParameter,"false").toLowerCase();
        return (val.equals("true") || val.equals("1"));
    }

    public boolean isFallbackRteRteDefined(){
        return isParameterDefined(FallbackRteRteParameter);
    }

    /**
     * Like the other fallback flags, this defaults to false when the key is absent, so only an
     * explicit true or 1 turns it on.
     */
    public boolean isFallbackRteRte(){
        String val=getParameterValue(FallbackRteRteParameter,"false").toLowerCase();
        return (val.equals("true") || val.equals("1"));
    }

}
