/*
 * Wires the voucher list fragment into the meta framework. It sets a named logger, keeps the job
 * and voucher list across state saves, injects an ActionExecutor from the app scope, and sets the
 * static provider that newInstance uses. The provider asks the client scope's producer on each
 * get, and the nested MetaProducerImpl is a producer that builds a new fragment for every request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class VoucherListModalFragment_Metacode implements Metacode<VoucherListModalFragment>,
        LogMetacode<VoucherListModalFragment>, RetainMetacode<VoucherListModalFragment>,
        InjectMetacode<VoucherListModalFragment> {

    @Override
    public Class<VoucherListModalFragment> getMasterClass() {
        return VoucherListModalFragment.class;
    }

    @Override
    public void applyLogger(VoucherListModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("VoucherListModalFragment");
    }

    @Override
    public void applySaveRetains(VoucherListModalFragment master, Bundle outState) {
        outState.putSerializable("VoucherListModalFragment_job", master.job);
        // Both values go in by Java serialization under class-prefixed keys, which the restore
        // hook reads back.
        outState.putSerializable("VoucherListModalFragment_vouchers", master.vouchers);
    }

    @Override
    public void applyRestoreRetains(VoucherListModalFragment master, Bundle savedInstanceState) {
        master.job = (JobContext) savedInstanceState.getSerializable("VoucherListModalFragment_job");
        master.vouchers = (ArrayList) savedInstanceState
                .getSerializable("VoucherListModalFragment_vouchers");
    }

    @Override
    public void inject(final MetaScope<?> __scope,
                       final VoucherListModalFragment master) {
        // The executor is injected only for a scope assignable to ChinaAppScope, and otherwise the
        // field keeps its prior value.
        if (__scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope) {
        // The provider is set only when the static scope is a ClientAppScope, and for other scopes
        // it stays unset.
        if (__scope.isAssignable(ClientAppScope.class)) {
            // The scope is captured as final so the anonymous provider can call its producer on
            // every get rather than once here.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) __scope;
            VoucherListModalFragment.provider = new Provider<VoucherListModalFragment>() {

                @Override
                public VoucherListModalFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Lets the client scope create these fragments on demand. It keeps the scope it was given but
     * does not use it when building.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends VoucherListModalFragment> getEntityClass() {
            return VoucherListModalFragment.class;
        }

        @Override
        public VoucherListModalFragment getInstance() {
            // Each call builds a new fragment with no arguments, and newInstance fills in its
            // state afterwards.
            VoucherListModalFragment __i = new VoucherListModalFragment();
            return __i;
        }

        @Override
        public boolean isImplemented() {
            // Tells the scope that this producer is available.
            return true;
        }
    }
}
