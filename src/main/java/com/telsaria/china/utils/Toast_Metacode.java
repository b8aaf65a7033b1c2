/*
 * Fills Toast's static Context when static injection runs with a scope assignable to
 * ChinaAppScope, taking it from that scope's Context producer. Other scopes leave the field
 * untouched, and per-instance injection does nothing.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Toast_Metacode
        implements Metacode<Toast>, InjectMetacode<Toast>
{
    public Class<Toast> getMasterClass()
    {
        return Toast.class;
    }

    public void injectStatic(final MetaScope<?> scope)
    {
        if(scope.isAssignable(ChinaAppScope.class))
        {
            Toast.context = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void inject(final MetaScope<?> scope, final Toast master)
    {
    }
}
