/*
 * Generated wiring for OptionsModalFragment. It names and hands out the fragment's logger, copies
 * five state fields into a Bundle and back, and binds twenty-one view fields by resource id. It
 * also injects a time provider and an action executor from a ChinaAppScope, and installs a static
 * provider built on a ClientAppScope, whose nested producer builds fresh fragments. The save and
 * restore methods must stay in step, because each field goes out and comes back under the same
 * key. When the scope check fails, the two inject methods leave their fields untouched.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class OptionsModalFragment_Metacode implements
		Metacode<OptionsModalFragment>, LogMetacode<OptionsModalFragment>,
		RetainMetacode<OptionsModalFragment>,
		FindViewMetacode<OptionsModalFragment>,
		InjectMetacode<OptionsModalFragment> {
	@Override
	public Class<OptionsModalFragment> getMasterClass() {
		// Identifies the class whose fields every other method here writes.
		return OptionsModalFragment.class;
	}

	@Override
	public void applyLogger(OptionsModalFragment master,
			NamedLoggerProvider<?> provider) {
		// The logger is looked up by the fixed name "OptionsModalFragment", and the cast throws
		// ClassCastException if the provider returns anything that isn't a Logger.
		master.logger = (Logger) provider.get("OptionsModalFragment");
	}

	@Override
	public void applySaveRetains(OptionsModalFragment master, Bundle bundle) {
		// Every key carries the "OptionsModalFragment_" prefix so these entries can share a Bundle
		// with other state without clashing, and each key must match its twin in
		// applyRestoreRetains character for character.
		bundle.putSerializable("OptionsModalFragment_userSelectedInstructions",
				master.userSelectedInstructions);
		bundle.putSerializable("OptionsModalFragment_specialInstructions",
				master.specialInstructions);
		bundle.putSerializable("OptionsModalFragment_specialInstructionFields",
				master.specialInstructionFields);
		// The position goes in as a primitive int, so on restore a missing key reads back as 0
		// rather than null.
		bundle.putInt("OptionsModalFragment_scrollViewPosition",
				master.scrollViewPosition);
		bundle.putSerializable("OptionsModalFragment_job", master.job);
	}

	@Override
	public void applyRestoreRetains(OptionsModalFragment master, Bundle bundle) {
		// getSerializable returns null for an absent key, so a Bundle that never went through
		// applySaveRetains leaves these lists and job null; the raw ArrayList casts are unchecked,
		// and element types aren't verified here.
		master.userSelectedInstructions = (ArrayList) bundle
				.getSerializable("OptionsModalFragment_userSelectedInstructions");
		master.specialInstructions = (ArrayList) bundle
				.getSerializable("OptionsModalFragment_specialInstructions");
		master.specialInstructionFields = (ArrayList) bundle
				.getSerializable("OptionsModalFragment_specialInstructionFields");
		master.scrollViewPosition = bundle
				.getInt("OptionsModalFragment_scrollViewPosition");
		master.job = (JobContext) bundle
				.getSerializable("OptionsModalFragment_job");
	}

	@Override
	public void applyFindViews(OptionsModalFragment master, Activity activity) {
		// The Activity overload searches the whole window's decor view, so an id is found anywhere
		// in the activity, not only inside the fragment's own layout.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(OptionsModalFragment master, View view) {
		// Each lookup yields null when the id isn't under the given view, and the cast throws
		// ClassCastException when the view found is of another type; the order of the assignments
		// doesn't matter because none depends on another.
		master.instructionListLayout = (LinearLayout) view
				.findViewById(R.id.optionsModalFragment_instructionListLayout);
		master.scrollView = (NestedScrollView) view
				.findViewById(R.id.optionsModalFragment_scrollView);
		master.passengersLayout = (LinearLayout) view
				.findViewById(R.id.optionsModalFragment_passengersLayout);
		master.notesTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_notesTextView);
		master.callerTitleTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_callerTitleTextView);
		master.doneButton = (CustomerTypeButton) view
				.findViewById(R.id.optionsModalFragment_doneButton);
		master.toolbarView = (ToolbarView) view
				.findViewById(R.id.optionsModalFragment_toolbarView);
		master.callerLayout = (LinearLayout) view
				.findViewById(R.id.optionsModalFragment_callerLayout);
		master.notesImageView = (ImageView) view
				.findViewById(R.id.optionsModalFragment_notesImageView);
		master.passengerRecyclerView = (RecyclerView) view
				.findViewById(R.id.optionsModalFragment_passengerRecyclerView);
		master.changePassengersButton = (TextView) view
				.findViewById(R.id.optionsModalFragment_changePassengersButton);
		master.callerImageView = (ImageView) view
				.findViewById(R.id.optionsModalFragment_callerImageView);
		master.increasePassengerCountButton = (FloatingActionButton) view
				.findViewById(R.id.optionsModalFragment_increasePassengerCountButton);
		master.decreasePassengerCountButton = (FloatingActionButton) view
				.findViewById(R.id.optionsModalFragment_decreasePassengerCountButton);
		master.passengersImageView = (ImageView) view
				.findViewById(R.id.optionsModalFragment_passengersImageView);
		master.passengerCountTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_passengerCountTextView);
		master.addDriverNoteLayout = (LinearLayout) view
				.findViewById(R.id.optionsModalFragment_addDriverNoteLayout);
		master.contentLayout = (LinearLayout) view
				.findViewById(R.id.optionsModalFragment_contentLayout);
		master.callerNameTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_callerNameTextView);
		master.callerPhoneTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_callerPhoneTextView);
		master.callerEmailTextView = (TextView) view
				.findViewById(R.id.optionsModalFragment_callerEmailTextView);
	}

	@Override
	public void inject(final MetaScope<?> scope,
			final OptionsModalFragment master) {
		// Injection only happens for a scope assignable to ChinaAppScope, and the downcast on the
		// next line relies on that check.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope_ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			// Each field takes whatever its producer's getInstance returns; whether that instance
			// is shared or new is decided by the producer, not here.
			master.timeProvider = scope_
					.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer()
					.getInstance();
			master.actionExecutor = scope_
					.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
					.getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// provider is static, so this call replaces it for every OptionsModalFragment, and a scope
		// that isn't a ClientAppScope leaves any earlier provider in place.
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl scope_ = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			// The anonymous Provider captures scope_ and asks its producer for a fragment only
			// when get() is called, not when the provider is installed.
			OptionsModalFragment.provider = new Provider<OptionsModalFragment>() {
				@Override
				public OptionsModalFragment get() {
					return scope_
							.com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer()
							.getInstance();
				}
			};
		}
	}

	/**
	 * Producer used by ClientAppScope for this fragment: it reports itself as implemented and
	 * builds a fragment with the no-argument constructor, without reading the stored scope.
	 */
	public static class MetaProducerImpl
			implements
			ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer {
		public MetaProducerImpl(ClientAppScope scope) {
			this.__scope__ = scope;
		}

		public ClientAppScope __scope__;

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public Class<? extends OptionsModalFragment> getEntityClass() {
			return OptionsModalFragment.class;
		}

		@Override
		public OptionsModalFragment getInstance() {
			// Every call returns a new fragment, so two calls never share an instance.
			return new OptionsModalFragment();
		}
	}
}
