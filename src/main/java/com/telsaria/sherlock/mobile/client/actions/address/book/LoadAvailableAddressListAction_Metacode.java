/*
 * Fills the dependencies of LoadAvailableAddressListAction from the given scope. ChinaAppScope
 * supplies TimeProvider and Resources, and ClientAppScope supplies StorageBean. The two checks are
 * independent, so a scope may fill both groups, one of them or neither. It has no static fields to
 * fill.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableAddressListAction_Metacode implements Metacode<LoadAvailableAddressListAction>, InjectMetacode<LoadAvailableAddressListAction> {

    @Override
    public Class<LoadAvailableAddressListAction> getMasterClass() {
        return LoadAvailableAddressListAction.class;
    }

    @Override
    public void inject(final MetaScope<?> meta, final LoadAvailableAddressListAction master) {
        if (meta.isAssignable(ChinaAppScope.class)) {
            // The raw cast is valid only because isAssignable passed; both getters share this one
            // view of the scope.
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) meta;
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.resources = impl.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
        // Checked separately from the ChinaAppScope branch, so a scope of only one kind leaves the
        // other group's fields unset.
        if (meta.isAssignable(ClientAppScope.class)) {
            master.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) meta)
                    .com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer()
                    .getInstance();
        }
    }

    /**
     * No static fields need injection, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> meta) {
    }
}
