/*
 * Jeta metacode that gives DeliveryStatusTypeJsonAdapter its JsonManager from a ChinaAppScope when
 * MetaHelper.inject runs; other scopes leave the field as it is.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryStatusTypeJsonAdapter_Metacode implements Metacode<DeliveryStatusTypeJsonAdapter>, InjectMetacode<DeliveryStatusTypeJsonAdapter> {

    @Override
    public Class<DeliveryStatusTypeJsonAdapter> getMasterClass() {
        return DeliveryStatusTypeJsonAdapter.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final DeliveryStatusTypeJsonAdapter __master__) {
        // The check guards the cast to ChinaAppScope_Metacode.MetaScopeImpl, whose producer
        // supplies the JsonManager instance.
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
