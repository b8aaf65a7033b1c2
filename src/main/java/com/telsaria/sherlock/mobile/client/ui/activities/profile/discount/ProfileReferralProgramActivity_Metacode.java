/*
 * Fills a ProfileReferralProgramActivity's fields in the same way as the discounts screen's
 * counterpart: a logger named after the class, eight views looked up by resource id, and
 * dependencies taken from the scope. Only the ChinaAppScope branch fills anything here, giving the
 * activity its preferences and action executor. The nested producer supplies this activity's class
 * or a new instance to ClientAppScope. ProfileDiscountsActivity_Metacode reads that class through
 * ClientAppScope's producer of this type.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ProfileReferralProgramActivity_Metacode implements Metacode<ProfileReferralProgramActivity>, LogMetacode<ProfileReferralProgramActivity>, FindViewMetacode<ProfileReferralProgramActivity>, InjectMetacode<ProfileReferralProgramActivity> {
	
	@Override
	public Class<ProfileReferralProgramActivity> getMasterClass() {
		return ProfileReferralProgramActivity.class;
	}
	
	@Override
	public void applyLogger(ProfileReferralProgramActivity master, NamedLoggerProvider<?> loggerProvider) {
		// The fixed name "ProfileReferralProgramActivity" is used for the logger, whatever runtime
		// class master has.
		master.logger = (Logger) loggerProvider.get("ProfileReferralProgramActivity");
	}
	
	@Override
	public void applyFindViews(ProfileReferralProgramActivity master, Activity activity) {
		// Searches from the window's decor view, so the layout set in initViews must already be in
		// place.
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	@Override
	public void applyFindViews(ProfileReferralProgramActivity master, View view) {
		// The gradient view is stored as a plain View without a cast; every other lookup is cast,
		// and a type mismatch throws ClassCastException.
		master.centerGradientView = view.findViewById(R.id.profileReferralProgramActivity_centerGradientView);
		master.shareCodeTextView = (CustomFontTextView) view.findViewById(R.id.profileReferralProgramActivity_shareCodeTextView);
		master.tabLayout = (TabLayout) view.findViewById(R.id.profileReferralProgramActivity_tabLayout);
		master.fragmentContainer = (FrameLayout) view.findViewById(R.id.profileReferralProgramActivity_fragmentContainer);
		// The toolbar is found by the unprefixed id R.id.toolbar rather than a screen-specific id.
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
		master.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.profileReferralProgramActivity_cityProfileHeaderView);
		master.shareButton = (AppCompatImageView) view.findViewById(R.id.profileReferralProgramActivity_shareButton);
		master.shareLayout = (ConstraintLayout) view.findViewById(R.id.profileReferralProgramActivity_shareLayout);
	}
	
	@Override
	public void injectStatic(final MetaScope<?> scope) {
		
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final ProfileReferralProgramActivity master) {
		ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope;
		// When the scope is not assignable to ChinaAppScope, prefs and actionExecutor stay unset,
		// yet the activity reads prefs in isStatisticsAvailable.
		if( scope.isAssignable(ChinaAppScope.class) ) {
			chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			
			master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Producer registered under ClientAppScope; the stored scope is kept but not used by its
	 * methods.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer {
		
		public ClientAppScope __scope__;
		
		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends ProfileReferralProgramActivity> getEntityClass() {
			return ProfileReferralProgramActivity.class;
		}

		@Override
		public ProfileReferralProgramActivity getInstance() {
			// Returns a new activity object on every call, built with the plain constructor and
			// not yet started.
			return new ProfileReferralProgramActivity();
		}
		
		@Override
		public boolean isImplemented() {
			return true;
		}
		
	}
	
}
