/*
 * Supplies SystemUtils with its static Resources field. injectStatic fills it only when the scope
 * is assignable to ChinaAppScope, taking the instance from that scope's Resources producer;
 * per-instance inject does nothing.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SystemUtils_Metacode
        implements Metacode<SystemUtils>, InjectMetacode<SystemUtils>
{
    public Class<SystemUtils> getMasterClass()
    {
        return SystemUtils.class;
    }

    public void injectStatic(final MetaScope<?> scope)
    {
        if(scope.isAssignable(ChinaAppScope.class))
        {
            // The cast is reached only after the isAssignable check passes. For any other scope
            // the field keeps whatever value it had.
            SystemUtils.resources = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void inject(final MetaScope<?> scope, final SystemUtils master)
    {
    }
}
