/*
 * Supplies SearchAddressOnMapActivity with its logger, its toolbar view and the three transport
 * details activity classes it launches. applyLogger names the logger after the activity, and
 * applyFindViews searches the window's view tree for the toolbar. inject reads each details class
 * from the client application scope's producers. MetaProducerImpl lets that same scope report this
 * activity's class or build a new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SearchAddressOnMapActivity_Metacode
        implements Metacode<SearchAddressOnMapActivity>, LogMetacode<SearchAddressOnMapActivity>,
                FindViewMetacode<SearchAddressOnMapActivity>, InjectMetacode<SearchAddressOnMapActivity> {

    @Override
    public Class<SearchAddressOnMapActivity> getMasterClass() {
        return SearchAddressOnMapActivity.class;
    }

    @Override
    public void applyLogger(SearchAddressOnMapActivity master, NamedLoggerProvider<?> provider) {
        master.logger = ((NamedLoggerProvider<Logger>) provider).get("SearchAddressOnMapActivity");
    }

    @Override
    public void applyFindViews(SearchAddressOnMapActivity master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SearchAddressOnMapActivity master, View view) {
        // The field is set to null if the searched tree has no view with the toolbar id, and the
        // activity's initViews uses it at once.
        master.toolbarView = (ToolbarView)view.findViewById(R.id.toolbar);
    }

    @Override
    public void inject(final MetaScope<?> scope, final SearchAddressOnMapActivity master) {
        // Injection happens only for a scope assignable to ClientAppScope; any other scope leaves
        // all three class fields untouched, so they stay null on a new activity.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> metaScope = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope);
            // Each producer returns the class registered for it, which can be a subclass, since
            // the fields accept any subtype.
            master.shipTerminalDetailsActivityClass =
                    metaScope.
                            com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().
                            getEntityClass();
            master.flightDetailsActivityClass =
                    metaScope.
                            com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().
                            getEntityClass();
            master.trainStationDetailsActivityClass =
                    metaScope.
                            com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().
                            getEntityClass();
        }

    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.
            com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SearchAddressOnMapActivity> getEntityClass() {
            return SearchAddressOnMapActivity.class;
        }

        @Override
        public SearchAddressOnMapActivity getInstance() {
            // A new activity each call, with no logger, views or classes applied yet.
            return new SearchAddressOnMapActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
