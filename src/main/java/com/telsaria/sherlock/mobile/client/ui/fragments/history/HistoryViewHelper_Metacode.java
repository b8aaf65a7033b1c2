/*
 * Connects HistoryViewHelper to Jeta injection. MetaProducerImpl supplies a new HistoryViewHelper
 * for ClientAppScope. injectStatic, which HistoryViewHelper's static initializer requests through
 * MetaHelper, stores that instance in the static historyViewHelper field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryViewHelper_Metacode implements Metacode<HistoryViewHelper>, InjectMetacode<HistoryViewHelper> {

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends HistoryViewHelper> getEntityClass() {
            return HistoryViewHelper.class;
        }

        @Override
        public HistoryViewHelper getInstance() {
            // Returns a new object on every call; the static field keeps the one obtained during
            // injection.
            return new HistoryViewHelper();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public Class<HistoryViewHelper> getMasterClass() {
        return HistoryViewHelper.class;
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // For scopes not assignable to ClientAppScope, the field stays unset.
        if (scope.isAssignable(ClientAppScope.class)) {
            HistoryViewHelper.historyViewHelper = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void inject(final MetaScope<?> scope, final HistoryViewHelper master) {
    }
}
