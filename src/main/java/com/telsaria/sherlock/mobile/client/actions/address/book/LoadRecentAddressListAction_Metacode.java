/*
 * Sets the named logger and injects DbManager into LoadRecentAddressListAction. The logger comes
 * from the provider passed to applyLogger. DbManager is injected only when the scope is a
 * ChinaAppScope, and there are no static fields.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadRecentAddressListAction_Metacode implements Metacode<LoadRecentAddressListAction>, LogMetacode<LoadRecentAddressListAction>, InjectMetacode<LoadRecentAddressListAction> {

    @Override
    public Class<LoadRecentAddressListAction> getMasterClass() {
        return LoadRecentAddressListAction.class;
    }

    @Override
    public void applyLogger(LoadRecentAddressListAction master, NamedLoggerProvider<?> loggerProvider) {
        // The name passed to the provider is the action's simple class name, and the result is
        // cast to the project's Logger type.
        master.logger = (Logger) loggerProvider.get("LoadRecentAddressListAction");
    }

    @Override
    public void inject(final MetaScope<?> meta, final LoadRecentAddressListAction master) {
        // A scope that is not a ChinaAppScope leaves dbManager unchanged.
        if (meta.isAssignable(ChinaAppScope.class)) {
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
