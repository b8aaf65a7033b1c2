/*
 * Fills the connectivityManager field of the fragment's nested NetworkConnectionReceiver from a
 * Jeta scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryItemMapFragment_NetworkConnectionReceiver_Metacode implements Metacode<HistoryItemMapFragment.NetworkConnectionReceiver>, InjectMetacode<HistoryItemMapFragment.NetworkConnectionReceiver> {
    
    public Class<HistoryItemMapFragment.NetworkConnectionReceiver> getMasterClass() {
        return HistoryItemMapFragment.NetworkConnectionReceiver.class;
    }
    
    public void inject(final MetaScope<?> scope, final HistoryItemMapFragment.NetworkConnectionReceiver master) {
        // Only a scope assignable to ChinaAppScope supplies the manager; with any other scope the
        // field keeps its current value.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.connectivityManager = s.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    
    /**
     * The receiver has no static members to inject, so this method does nothing.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
    
}
