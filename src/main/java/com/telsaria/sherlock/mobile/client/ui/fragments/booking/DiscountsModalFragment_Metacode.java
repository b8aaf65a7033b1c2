/*
 * Wires DiscountsModalFragment's dependencies and state: it names its logger, saves and restores
 * job and customerType in a Bundle, injects the action executor and fills the static provider used
 * by newInstance. Both injection steps act only when the given scope is assignable to the expected
 * scope type, and otherwise leave the fields as they were. MetaProducerImpl supplies the instances
 * for the client scope by plain construction.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DiscountsModalFragment_Metacode
        implements Metacode<DiscountsModalFragment>,
        LogMetacode<DiscountsModalFragment>,
        RetainMetacode<DiscountsModalFragment>,
        InjectMetacode<DiscountsModalFragment> {

    @Override
    public Class<DiscountsModalFragment> getMasterClass() {
        return DiscountsModalFragment.class;
    }

    @Override
    public void applyLogger(DiscountsModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is named after the fragment class.
        master.logger = (Logger) provider.get("DiscountsModalFragment");
    }

    @Override
    public void applySaveRetains(DiscountsModalFragment master, Bundle outState) {
        // The keys carry the class name as a prefix and must match those read in
        // applyRestoreRetains; both values go in as Serializable.
        outState.putSerializable("DiscountsModalFragment_job", master.job);
        outState.putSerializable("DiscountsModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(DiscountsModalFragment master, Bundle inState) {
        // A missing key makes getSerializable return null, so job and customerType come back null
        // when nothing was saved.
        master.job = (JobContext) inState.getSerializable("DiscountsModalFragment_job");
        master.customerType = (CustomerType) inState.getSerializable("DiscountsModalFragment_customerType");
    }

    @Override
    public void inject(MetaScope<?> scope, final DiscountsModalFragment master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The executor comes from the scope's action executor producer.
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // The provider is lazy: each get() call asks the client scope's fragment producer for
            // an instance at that moment.
            DiscountsModalFragment.provider = new Provider<DiscountsModalFragment>() {
                @Override
                public DiscountsModalFragment get() {
                    return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * getInstance creates a new fragment on every call, and isImplemented reports that this
     * producer can supply one.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DiscountsModalFragment> getEntityClass() {
            return DiscountsModalFragment.class;
        }

        @Override
        public DiscountsModalFragment getInstance() {
            return new DiscountsModalFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
