/*
 * Fills in a HistoryMoreDetailsFragment from outside: it names its logger, binds its widget fields
 * by layout id, and injects scope-provided objects into it. It also installs a static provider for
 * creating the fragment. The Activity overload of applyFindViews hands the window's decor view to
 * the View overload, so binding works the same from an activity or from an inflated fragment view.
 * Both inject and injectStatic check the scope type with isAssignable before casting. A scope of
 * neither type therefore contributes nothing. MetaProducerImpl is a ClientAppScope producer that
 * builds a new fragment on every getInstance call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.willy.ratingbar.ScaleRatingBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HistoryMoreDetailsFragment_Metacode implements Metacode<HistoryMoreDetailsFragment>, LogMetacode<HistoryMoreDetailsFragment>, FindViewMetacode<HistoryMoreDetailsFragment>, InjectMetacode<HistoryMoreDetailsFragment> {

    /**
     * Reports the fragment type this helper serves, so callers can match the helper to its target
     * class.
     */
    public Class<HistoryMoreDetailsFragment> getMasterClass() {
        return HistoryMoreDetailsFragment.class;
    }

    /**
     * The logger is requested under the fixed name "HistoryMoreDetailsFragment" and cast to
     * Logger. A provider that returns any other type makes this throw ClassCastException.
     */
    public void applyLogger(HistoryMoreDetailsFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("HistoryMoreDetailsFragment");
    }

    /**
     * Using the decor view as the search root lets ids resolve anywhere in the activity's window,
     * not only inside one fragment.
     */
    public void applyFindViews(HistoryMoreDetailsFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * Each field gets findViewById's result cast to its declared widget type. An id absent under
     * view leaves that field null, and an id bound to a different widget class throws
     * ClassCastException. This must run after the layout is inflated and before the fragment reads
     * any of these fields.
     */
    public void applyFindViews(HistoryMoreDetailsFragment master, View view) {
        master.instructionCountLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_instructionCountLayout);
        master.journeyRateLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_journeyRateLayout);
        master.additionalInformationLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_additionalInformationLayout);
        master.discountNameTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_discountNameTextView);
        master.discountValueTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_discountValueTextView);
        master.accountTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_accountTextView);
        master.passengerCountTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_passengerCountTextView);
        master.deliveryStopsLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_deliveryStopsLayout);
        master.pricePrefixTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_pricePrefixTextView);
        master.timeTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_timeTextView);
        master.statusTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_statusTextView);
        master.payerTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_payerTextView);
        master.instructionCountTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_instructionCountTextView);
        master.priceLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_priceLayout);
        master.passengerCountLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_passengerCountLayout);
        master.serviceTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_serviceTextView);
        master.paymentTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_paymentTextView);
        master.driverInfoLayout = (DriverInfoLayout) view.findViewById(R.id.historyMoreDetailsFragment_driverInfoLayout);
        master.discountTypeTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_discountTypeTextView);
        master.dateTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_dateTextView);
        master.stopsTableLayout = (TableLayout) view.findViewById(R.id.historyMoreDetailsFragment_stopsTableLayout);
        master.discountLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_discountLayout);
        master.waitAndReturnTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_waitAndReturnTextView);
        master.payerTableRow = (TableRow) view.findViewById(R.id.historyMoreDetailsFragment_payerTableRow);
        master.discountNumberTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_discountNumberTextView);
        master.journeyPriceTitleTextView = (TextView) view.findViewById(R.id.historyMoreDetailsFragment_journeyPriceTitleTextView);
        master.priceListLayout = (LinearLayout) view.findViewById(R.id.historyMoreDetailsFragment_priceListLayout);
        master.journeyRateRatingBar = (ScaleRatingBar) view.findViewById(R.id.historyMoreDetailsFragment_journeyRateRatingBar);
    }

    /**
     * The two checks are independent. A scope assignable to both types fills all three fields, one
     * assignable to only one fills that group, and fields not covered keep their previous values.
     */
    public void inject(MetaScope<?> metaScope, HistoryMoreDetailsFragment master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // Only a Class object is stored here via getEntityClass; no activity instance is
            // created.
            master.baseActionActivityClass = scope.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * The provider is replaced only for a ClientAppScope. Each get() call asks the scope's
     * producer at call time rather than once at injection, so the fragment instance is chosen when
     * get() runs.
     */
    public void injectStatic(MetaScope<?> metaScope) {
        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            HistoryMoreDetailsFragment.provider = new Provider<HistoryMoreDetailsFragment>() {
                public HistoryMoreDetailsFragment get() {
                    return scope.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer registered for this fragment under ClientAppScope; the scope passed to the
     * constructor is kept in __scope__.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        /**
         * Uses the no-argument constructor, so each call returns a fresh, uninjected fragment
         * whose fields are still unset.
         */
        public HistoryMoreDetailsFragment getInstance() {
            return new HistoryMoreDetailsFragment();
        }

        public Class<? extends HistoryMoreDetailsFragment> getEntityClass() {
            return HistoryMoreDetailsFragment.class;
        }

        /**
         * Returning true marks this producer as one that actually supplies instances.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
