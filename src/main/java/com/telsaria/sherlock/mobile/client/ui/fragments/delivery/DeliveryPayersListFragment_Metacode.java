/*
 * Gives DeliveryPayersListFragment its logger, its three view fields, its static provider, and
 * saving and restoring of its customer type and stop list through a Bundle. The fragment
 * dereferences the view fields in onViewCreated, so the view lookup must have filled them by then.
 * A restore must also run before the stop list is used again after recreation. With a
 * ClientAppScope, the provider returns what the scope's producer builds. MetaProducerImpl builds a
 * fragment with the default constructor and leaves customerType and stops for newInstance or a
 * restore to fill.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeliveryPayersListFragment_Metacode implements Metacode<DeliveryPayersListFragment>, LogMetacode<DeliveryPayersListFragment>, RetainMetacode<DeliveryPayersListFragment>, FindViewMetacode<DeliveryPayersListFragment>, InjectMetacode<DeliveryPayersListFragment> {
	@Override
	public Class<DeliveryPayersListFragment> getMasterClass() {
		return DeliveryPayersListFragment.class;
	}

	@Override
	public void applyLogger(DeliveryPayersListFragment master, NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("DeliveryPayersListFragment");
	}

	@Override
	public void applySaveRetains(DeliveryPayersListFragment master, Bundle bundle) {
		// The class-name prefix keeps these keys apart from other entries in the same Bundle.
		bundle.putSerializable("DeliveryPayersListFragment_customerType", master.customerType);
		// The whole ArrayList is written as one Serializable value. Java serialization fails when
		// it meets a Stop element that is not serializable.
		bundle.putSerializable("DeliveryPayersListFragment_stops", master.stops);
	}

	@Override
	public void applyRestoreRetains(DeliveryPayersListFragment master, Bundle bundle) {
		// getSerializable returns null for a missing key, so restoring from a bundle without these
		// entries sets both fields to null.
		master.customerType = (CustomerType) bundle.getSerializable("DeliveryPayersListFragment_customerType");
		// The raw cast checks only that the value is an ArrayList. Elements are checked as Stop
		// only when the fragment reads them.
		master.stops = (ArrayList) bundle.getSerializable("DeliveryPayersListFragment_stops");
	}

	@Override
	public void applyFindViews(DeliveryPayersListFragment master, Activity source) {
		// Searching from the decor view covers the activity's whole view hierarchy.
		applyFindViews(master, source.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(DeliveryPayersListFragment master, View source) {
		// Any id missing from the tree leaves its field null, and the fragment then fails the
		// first time it uses that field.
		master.payerBottomSheet = (LinearLayout) source.findViewById(R.id.deliveryPayersListFragment_payerBottomSheet);
		master.bottomSheetLayout = (CoordinatorLayout) source.findViewById(R.id.deliveryPayersListFragment_bottomSheetLayout);
		master.payersListContainer = (LinearLayout) source.findViewById(R.id.deliveryPayersListFragment_payersListContainer);
	}

	@Override
	public void injectStatic(final MetaScope<?> __scope__) {
		// With any other scope type this call leaves the provider unassigned.
		if (__scope__.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
			DeliveryPayersListFragment.provider = new Provider<DeliveryPayersListFragment>() {
				@Override
				public DeliveryPayersListFragment get() {
					// The producer is looked up from the scope on every get() call, not cached.
					return scope.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	@Override
	public void inject(final MetaScope<?> __scope__, final DeliveryPayersListFragment master) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		@Override
		public Class<? extends DeliveryPayersListFragment> getEntityClass() {
			return DeliveryPayersListFragment.class;
		}

		@Override
		public DeliveryPayersListFragment getInstance() {
			// The fragment is returned with customerType and stops still null.
			return new DeliveryPayersListFragment();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
