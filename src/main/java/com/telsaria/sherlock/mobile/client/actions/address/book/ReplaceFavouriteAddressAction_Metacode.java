/*
 * Injects DbManager into ReplaceFavouriteAddressAction when the scope is a ChinaAppScope; it has
 * no static members to fill.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReplaceFavouriteAddressAction_Metacode implements Metacode<ReplaceFavouriteAddressAction>, InjectMetacode<ReplaceFavouriteAddressAction> {

    @Override
    public Class<ReplaceFavouriteAddressAction> getMasterClass() {
        return ReplaceFavouriteAddressAction.class;
    }

    @Override
    public void inject(final MetaScope<?> meta, final ReplaceFavouriteAddressAction master) {
        // Other scopes leave dbManager as it is.
        if (meta.isAssignable(ChinaAppScope.class)) {
            // The cast is valid because of the isAssignable check.
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) meta)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static fields need injection, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> meta) {
    }
}
