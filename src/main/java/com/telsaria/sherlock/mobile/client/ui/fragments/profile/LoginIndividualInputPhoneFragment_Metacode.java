/*
 * Wires the login phone fragment to its collaborators: names its logger, finds its phone field in
 * a view tree, fills its preferences and activity class fields from whichever scopes the given
 * scope is assignable to, and sets the static provider behind newInstance. MetaProducerImpl
 * implements the ClientAppScope producer interface for this fragment, creating a new fragment on
 * each getInstance call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginIndividualInputPhoneFragment_Metacode implements Metacode<LoginIndividualInputPhoneFragment>,
                                                                   LogMetacode<LoginIndividualInputPhoneFragment>,
                                                                   InjectMetacode<LoginIndividualInputPhoneFragment>,
                                                                   FindViewMetacode<LoginIndividualInputPhoneFragment> {

	@Override
	public Class<LoginIndividualInputPhoneFragment> getMasterClass() {
		return LoginIndividualInputPhoneFragment.class;
	}

	@Override
	public void applyLogger(LoginIndividualInputPhoneFragment master, NamedLoggerProvider<?> provider) {
		// The logger is named after the fragment's simple class name.
		master.logger = (Logger) provider.get("LoginIndividualInputPhoneFragment");
	}

	@Override
	public void applyFindViews(LoginIndividualInputPhoneFragment master, Activity activity) {
		// With an activity, the search runs over the whole window's decor view instead of a
		// fragment view.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(LoginIndividualInputPhoneFragment master, View view) {
		// findViewById gives null when the tree has no view with this id, so the tree passed in
		// must contain the fragment's layout.
		master.phoneNumberEditText = (PhoneNumberEditText) view.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoginIndividualInputPhoneFragment master) {
		// The two scope checks are independent: a scope assignable to both types fills all four
		// fields, and one assignable to neither leaves them unset.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl injectedScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
			master.prefs = injectedScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.encryptedPrefsProvider = injectedScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl injectedScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
			// Only classes are injected, not instances; the fragment builds its intents from them,
			// so the scope decides which activity subclasses get opened.
			master.registerIndividualActivityClass = injectedScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.phoneCountryCodeListActivity = injectedScope.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// The provider is set only for a ClientAppScope; with any other scope it keeps its
		// previous value.
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl injectedScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
			LoginIndividualInputPhoneFragment.provider = new Provider<LoginIndividualInputPhoneFragment>() {
				@Override
				public LoginIndividualInputPhoneFragment get() {
					// Each get asks the scope's producer again rather than caching a fragment.
					return injectedScope.
					com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends LoginIndividualInputPhoneFragment> getEntityClass() {
			return LoginIndividualInputPhoneFragment.class;
		}

		@Override
		public LoginIndividualInputPhoneFragment getInstance() {
			// A fresh fragment on every call, with no fields set here.
			return new LoginIndividualInputPhoneFragment();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
