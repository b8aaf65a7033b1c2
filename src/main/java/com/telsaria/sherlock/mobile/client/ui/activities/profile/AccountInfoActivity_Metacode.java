/*
 * Wires an AccountInfoActivity: it sets a logger named "AccountInfoActivity", fills its view
 * fields by resource id from the window's decor view, and injects four dependencies from a
 * ChinaAppScope. MetaProducerImpl lets a ClientAppScope create bare AccountInfoActivity instances.
 * The view lookup only finds views once the activity's layout is in the window, so it must run
 * after the content view is set.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AccountInfoActivity_Metacode
		implements Metacode<AccountInfoActivity>, LogMetacode<AccountInfoActivity>, FindViewMetacode<AccountInfoActivity>,
		InjectMetacode<AccountInfoActivity> {

	/**
	 * Producer for the ClientAppScope; getInstance builds a new activity on each call and sets
	 * none of its fields.
	 */
	public static class MetaProducerImpl
			implements
				ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public boolean isImplemented() {
			// Always reports that a producer exists for this type.
			return true;
		}

		@Override
		public Class<? extends AccountInfoActivity> getEntityClass() {
			return AccountInfoActivity.class;
		}

		@Override
		public AccountInfoActivity getInstance() {
			// Uses the no-argument constructor directly, so the instance is neither cached nor
			// started through Android's normal activity launch.
			return new AccountInfoActivity();
		}

	}

	@Override
	public Class<AccountInfoActivity> getMasterClass() {
		return AccountInfoActivity.class;
	}

	@Override
	public void applyLogger(AccountInfoActivity master, NamedLoggerProvider<?> loggers) {
		// The logger is looked up by this fixed name; the cast throws ClassCastException if the
		// provider returns something other than a Logger.
		master.logger = (Logger)loggers.get("AccountInfoActivity");
	}

	@Override
	public void applyFindViews(AccountInfoActivity master, Activity activity) {
		// Searches from the decor view so the lookup covers the whole window, toolbar included,
		// instead of one subtree.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(AccountInfoActivity master, View view) {
		// Each field receives whatever findViewById returns for its id: an id missing from the
		// layout leaves that field null, and a view of another class throws ClassCastException
		// here.
		master.accountNameProgressBar = (DilatingDotsProgressBar)view.findViewById(R.id.accountInfoActivity_accountNameProgressBar);
		master.cityProfileHeaderView = (CityProfileHeaderView2)view.findViewById(R.id.accountInfoActivity_cityProfileHeaderView);
		master.editProfileTextView = (TextView)view.findViewById(R.id.accountInfoActivity_editProfileTextView);
		master.changePasswordLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_changePasswordLayout);
		master.logoutButton = (BottomButton)view.findViewById(R.id.accountInfoActivity_logoutButton);
		master.settingsLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_settingsLayout);
		master.destinationUnknownLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_destinationUnknownLayout);
		master.nameTextView = (TextView)view.findViewById(R.id.accountInfoActivity_nameTextView);
		master.emailTextView = (TextView)view.findViewById(R.id.accountInfoActivity_emailTextView);
		master.showPassengerLocationLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_showPassengerLocationLayout);
		master.activityHeader = (TextView)view.findViewById(R.id.accountInfoActivity_activityHeader);
		master.profileImageView = (ImageView)view.findViewById(R.id.accountInfoActivity_profileImageView);
		master.destinationUnknownDesc = (CustomFontTextView)view.findViewById(R.id.accountInfoActivity_destinationUnknownDesc);
		master.activitySubHeader = (TextView)view.findViewById(R.id.accountInfoActivity_activitySubHeader);
		master.destinationUnknownImageView = (ImageView)view.findViewById(R.id.accountInfoActivity_destinationUnknownImageView);
		master.profileLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_profileLayout);
		// The toolbar is found by the shared id R.id.toolbar rather than an
		// accountInfoActivity_-prefixed one.
		master.toolbarView = (ToolbarView)view.findViewById(R.id.toolbar);
		master.phoneTextView = (TextView)view.findViewById(R.id.accountInfoActivity_phoneTextView);
		master.deleteAccountLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_deleteAccountLayout);
		master.showPassengerLocationDesc = (CustomFontTextView)view.findViewById(R.id.accountInfoActivity_showPassengerLocationDesc);
		master.accountInfoLayout = (LinearLayout)view.findViewById(R.id.accountInfoActivity_accountInfoLayout);
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final AccountInfoActivity master) {
		// Injection happens only for a scope assignable to ChinaAppScope; with any other scope,
		// all four fields keep their previous values.
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			// The raw cast assumes every such scope is a ChinaAppScope_Metacode.MetaScopeImpl; any
			// other implementation would throw ClassCastException.
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
			// Each field is filled from the scope's producer for that field's type, in the order
			// bus, encrypted preferences, action executor, plain preferences.
			master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			master.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {
	}

}
