/*
 * Jeta metacode that fills AirlineTypeJsonAdapter.jsonManager when MetaHelper.inject runs with a
 * scope assignable to ChinaAppScope; for any other scope the field is left untouched, and there is
 * no static state to inject.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AirlineTypeJsonAdapter_Metacode implements Metacode<AirlineTypeJsonAdapter>, InjectMetacode<AirlineTypeJsonAdapter> {

    @Override
    public Class<AirlineTypeJsonAdapter> getMasterClass() {
        return AirlineTypeJsonAdapter.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final AirlineTypeJsonAdapter __master__) {
        // The cast to MetaScopeImpl below relies on this check; the JsonManager comes from that
        // scope's producer.
        if (__metaScope__.isAssignable(ChinaAppScope.class)) {
            {
                final ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) __metaScope__;
                __master__.jsonManager = __scope__.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
            }
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __metaScope__) {
    }
}
