/*
 * Wires a SurveyModalFragment into the Jeta framework. It names the fragment's logger, saves and
 * restores its shown flag through a Bundle, binds fifteen view fields from the inflated layout,
 * and fills dependencies from whichever app scopes the given MetaScope can be cast to. The nested
 * MetaProducerImpl lets ClientAppScope build bare fragments. injectStatic publishes a static
 * provider that asks the scope's producer for a fragment on each call. Views can only be bound
 * once the layout exists, and injected fields keep their defaults until inject runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SurveyModalFragment_Metacode implements Metacode<SurveyModalFragment>, LogMetacode<SurveyModalFragment>, RetainMetacode<SurveyModalFragment>, FindViewMetacode<SurveyModalFragment>, InjectMetacode<SurveyModalFragment> {

	@Override
	public Class<SurveyModalFragment> getMasterClass() {
		return SurveyModalFragment.class;
	}

	@Override
	public void applyLogger(final SurveyModalFragment master, final NamedLoggerProvider<?> loggerProvider) {
		// The logger is looked up by the fixed name "SurveyModalFragment", and the cast assumes
		// the provider yields the app's Logger type.
		master.logger = (Logger) loggerProvider.get("SurveyModalFragment");
	}

	@Override
	public void applySaveRetains(final SurveyModalFragment master, final Bundle out) {
		// applyRestoreRetains reads back this same key, so the two strings must stay identical.
		out.putBoolean("SurveyModalFragment_shown", master.shown);
	}

	@Override
	public void applyRestoreRetains(final SurveyModalFragment master, final Bundle in) {
		// Bundle.getBoolean returns false when the key is absent, so restoring from a Bundle
		// without this entry sets shown to false.
		master.shown = in.getBoolean("SurveyModalFragment_shown");
	}

	@Override
	public void applyFindViews(final SurveyModalFragment master, final Activity activity) {
		// Searches the whole window from its decor view, so it only finds views already attached
		// to the activity's window.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(final SurveyModalFragment master, final View view) {
		// Each field gets the view with the matching surveyModalFragment_ id. findViewById returns
		// null for an id not found under view, which leaves that field null.
		master.mapImageView = view.findViewById(R.id.surveyModalFragment_mapImageView);
		master.journeyRateRatingBar = view.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
		master.priceTextView = view.findViewById(R.id.surveyModalFragment_priceTextView);
		master.dateTextView = view.findViewById(R.id.surveyModalFragment_dateTextView);
		master.toolbarView = view.findViewById(R.id.surveyModalFragment_toolbarView);
		master.imageBox = view.findViewById(R.id.surveyModalFragment_imageBox);
		master.driverImageView = view.findViewById(R.id.surveyModalFragment_driverImageView);
		master.journeyRateRatingBarFilled = view.findViewById(R.id.surveyModalFragment_journeyRateRatingBarFilled);
		master.tipButton = view.findViewById(R.id.surveyModalFragment_tipButton);
		master.driverNameTextView = view.findViewById(R.id.surveyModalFragment_driverNameTextView);
		master.dividerBox = view.findViewById(R.id.surveyModalFragment_dividerBox);
		master.positiveButton = view.findViewById(R.id.surveyModalFragment_positiveButton);
		master.placeholderView = view.findViewById(R.id.surveyModalFragment_placeholderView);
		master.tipMessageTextView = view.findViewById(R.id.surveyModalFragment_tipMessageTextView);
		master.journeyRateTextView = view.findViewById(R.id.surveyModalFragment_journeyRateTextView);
	}

	@Override
	public void inject(final MetaScope<?> scope, final SurveyModalFragment master) {
		// The two scope checks are independent. A scope assignable to both types fills all four
		// fields, and one assignable to neither leaves them untouched.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			// actionExecutor and executor each make their own getInstance call on the same
			// producer, so whether they hold one object depends on that producer.
			master.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.executor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			master.storageBean = clientAppScope.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// Only a ClientAppScope can supply the provider. For any other scope the static field
		// keeps its prior value.
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			SurveyModalFragment.provider = new Provider<SurveyModalFragment>() {
				@Override
				public SurveyModalFragment get() {
					// The producer is reached through the captured scope on every get rather than
					// once, so each call is served by that producer at call time.
					return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	/**
	 * Producer for ClientAppScope that creates the fragment itself.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(final ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends SurveyModalFragment> getEntityClass() {
			return SurveyModalFragment.class;
		}

		@Override
		public SurveyModalFragment getInstance() {
			// Builds a plain fragment through its no-argument constructor. Logging, views and
			// injection are applied separately by the methods above.
			SurveyModalFragment instance = new SurveyModalFragment();
			return instance;
		}

		@Override
		public boolean isImplemented() {
			// Returning true marks this producer as able to create instances.
			return true;
		}
	}
}
