/*
 * Wires HistoryDetailsFragment into the meta framework by injecting its actionExecutor, installing
 * its static provider, binding its fifteen view fields by ID, and producing new instances.
 * injectStatic points the provider at the client scope's producer, and MetaProducerImpl answers
 * each producer request with a fresh fragment. Each injection step acts only when the given scope
 * is assignable to the scope type it expects; otherwise it leaves the fields as they were.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryDetailsFragment_Metacode implements Metacode<HistoryDetailsFragment>,
        InjectMetacode<HistoryDetailsFragment>,
        FindViewMetacode<HistoryDetailsFragment> {
    @Override
    public void inject(MetaScope<?> _scope_, HistoryDetailsFragment master) {
        // For any other scope, actionExecutor keeps its previous value.
        if (_scope_.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) _scope_).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> _scope_) {
        if (_scope_.isAssignable(ClientAppScope.class)) {
            // The cast scope is held in a final local so the anonymous provider can reach it on
            // every later get() call.
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl) _scope_;
            HistoryDetailsFragment.provider = new Provider<HistoryDetailsFragment>() {
                @Override
                public HistoryDetailsFragment get() {
                    // Every newInstance call comes through here, so the scope's producer decides
                    // whether each call yields a new object.
                    return __scope__.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void applyFindViews(HistoryDetailsFragment master, Activity activity) {
        // Searching the decor view finds the IDs anywhere in the activity's window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryDetailsFragment master, View container) {
        // findViewById returns null for an ID that isn't in the container; a null timeTextView
        // makes updateViews store the details instead of drawing them.
        master.favouriteStarImageView = (ImageView) container.findViewById(R.id.historyDetailsFragment_favouriteStarImageView);
        master.dropoffTypeTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_dropoffTypeTextView);
        master.waitAndReturnTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_waitAndReturnTextView);
        master.dropoffTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_dropoffTextView);
        master.favouriteTriangleImageView = (ImageView) container.findViewById(R.id.historyDetailsFragment_favouriteTriangleImageView);
        master.dropoffTypeImageView = (ImageView) container.findViewById(R.id.historyDetailsFragment_dropoffTypeImageView);
        master.statusTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_statusTextView);
        // Once the stub has been inflated it is gone from the hierarchy, so a later binding can
        // set null here, which updateViews reads as nothing left to inflate.
        master.deliveryLayoutStub = (ViewStub) container.findViewById(R.id.historyDetailsFragment_deliveryLayoutStub);
        master.priceTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_priceTextView);
        master.timeTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_timeTextView);
        master.moreDetailsTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_moreDetailsTextView);
        master.pickupTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_pickupTextView);
        master.extPriceTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_extPriceTextView);
        master.waitAndReturnLayout = (LinearLayout) container.findViewById(R.id.historyDetailsFragment_waitAndReturnLayout);
        master.dateTextView = (TextView) container.findViewById(R.id.historyDetailsFragment_dateTextView);
    }

    @Override
    public Class<HistoryDetailsFragment> getMasterClass() {
        return HistoryDetailsFragment.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer {
        /**
         * Stored but not used by getInstance.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public HistoryDetailsFragment getInstance() {
            // A new fragment is built on every call, with no caching.
            return new HistoryDetailsFragment();
        }

        @Override
        public Class<? extends HistoryDetailsFragment> getEntityClass() {
            return HistoryDetailsFragment.class;
        }

        @Override
        public boolean isImplemented() {
            // Reports to the framework that this producer can supply instances.
            return true;
        }
    }
}
