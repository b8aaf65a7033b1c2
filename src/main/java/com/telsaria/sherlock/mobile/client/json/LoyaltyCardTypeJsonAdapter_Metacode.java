/*
 * Jeta metacode that injects LoyaltyCardTypeJsonAdapter's JsonManager from a ChinaAppScope and has
 * nothing static to inject.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoyaltyCardTypeJsonAdapter_Metacode implements Metacode<LoyaltyCardTypeJsonAdapter>, InjectMetacode<LoyaltyCardTypeJsonAdapter> {

    @Override
    public Class<LoyaltyCardTypeJsonAdapter> getMasterClass() {
        return LoyaltyCardTypeJsonAdapter.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final LoyaltyCardTypeJsonAdapter __master__) {
        // For any other scope nothing is set. The cast below is reached only after this check, and
        // the manager comes from the scope's JsonManager producer.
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
