/*
 * Connects a SelectServiceModalFragment to the Jeta meta framework. It sets the fragment's named
 * logger, saves and restores its job in a Bundle under one fixed key, and binds two layout views
 * by id. It also fills injected members from a scope. A ChinaAppScope supplies the action
 * executor. A ClientAppScope supplies a factory that builds a CalculatePriceAction on each call,
 * plus a static provider of fragments. MetaProducerImpl is the ClientAppScope producer; it creates
 * fragments with the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SelectServiceModalFragment_Metacode implements Metacode<SelectServiceModalFragment>,
        LogMetacode<SelectServiceModalFragment>,
        RetainMetacode<SelectServiceModalFragment>,
        FindViewMetacode<SelectServiceModalFragment>,
        InjectMetacode<SelectServiceModalFragment> {

    @Override
    public Class<SelectServiceModalFragment> getMasterClass() {
        return SelectServiceModalFragment.class;
    }

    @Override
    public void applyLogger(SelectServiceModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fixed name "SelectServiceModalFragment", and the cast
        // assumes the provider returns a Logger.
        master.logger = (Logger) loggerProvider.get("SelectServiceModalFragment");
    }

    @Override
    public void applySaveRetains(SelectServiceModalFragment master, Bundle output) {
        // The key must match the one read in applyRestoreRetains, or the job is not carried across
        // state restoration.
        output.putSerializable("SelectServiceModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(SelectServiceModalFragment master, Bundle input) {
        // Bundle.getSerializable returns null when the key is absent, so restoring from a bundle
        // without this entry leaves job null.
        master.job = (com.telsaria.sherlock.mobile.client.app.JobContext) input.getSerializable("SelectServiceModalFragment_job");
    }

    @Override
    public void applyFindViews(SelectServiceModalFragment master, Activity activity) {
        // Delegates to the View overload with the window's decor view, so the ids are searched in
        // the whole activity hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectServiceModalFragment master, View root) {
        // findViewById returns null when the id is not under root, so the field is then null
        // rather than failing here.
        master.serviceListLayout = (LinearLayout) root.findViewById(R.id.selectServiceModalFragment_serviceListLayout);
        master.nestedScrollView = (NestedScrollView) root.findViewById(R.id.selectServiceModalFragment_nestedScrollView);
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final SelectServiceModalFragment master) {
        // The two scope checks are independent: a scope assignable to both types fills both
        // actionExecutor and factory.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the isAssignable check above, and the executor is fetched once,
            // at injection time.
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(ClientAppScope.class)) {
            // Captured as final so the anonymous factory can reach the producer long after inject
            // returns.
            final ClientAppScope_Metacode.MetaScopeImpl producerScope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // Construction is deferred: each getCalculatePriceAction call asks the producer for an
            // instance built from that call's arguments.
            master.factory = new SelectServiceModalFragment.MetaFactory() {
                @Override
                public com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction getCalculatePriceAction(
                        com.telsaria.sherlock.mobile.client.app.JobContext job,
                        com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                        com.telsaria.sherlock.mobile.client.orm.entity.JobService service,
                        boolean asap,
                        Date date
                ) {
                    // All five arguments are passed through unchanged and in the same order.
                    return producerScope.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer()
                            .getInstance(job, customerType, service, asap, date);
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        // With any other scope, the static provider is left as it was.
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl producerScope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // Each get() call asks the scope's producer, so the returned fragment comes from
            // MetaProducerImpl.getInstance.
            SelectServiceModalFragment.provider = new Provider<SelectServiceModalFragment>() {
                @Override
                public SelectServiceModalFragment get() {
                    return producerScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The scope is stored, but getInstance does not use it.
     */
    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SelectServiceModalFragment> getEntityClass() {
            return SelectServiceModalFragment.class;
        }

        @Override
        public SelectServiceModalFragment getInstance() {
            // Returns a bare fragment; no logger, views or injected members are set here.
            SelectServiceModalFragment master = new SelectServiceModalFragment();
            return master;
        }

        @Override
        public boolean isImplemented() {
            // Tells the scope that this producer can actually create instances.
            return true;
        }
    }
}
