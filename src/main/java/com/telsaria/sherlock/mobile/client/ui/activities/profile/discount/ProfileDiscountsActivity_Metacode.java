/*
 * Fills a ProfileDiscountsActivity's fields from outside the activity. It gives the activity a
 * named logger, looks up its views by resource id, and pulls its dependencies from whichever scope
 * types the given MetaScope matches. The Activity overload of applyFindViews searches the whole
 * window. Views are therefore only found once the content view has been set. The nested producer
 * lets ClientAppScope hand out this activity's class or a new instance of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ProfileDiscountsActivity_Metacode implements Metacode<ProfileDiscountsActivity>, LogMetacode<ProfileDiscountsActivity>, FindViewMetacode<ProfileDiscountsActivity>, InjectMetacode<ProfileDiscountsActivity> {
	
	@Override
	public Class<ProfileDiscountsActivity> getMasterClass() {
		return ProfileDiscountsActivity.class;
	}
	
	@Override
	public void applyLogger(ProfileDiscountsActivity master, NamedLoggerProvider<?> loggerProvider) {
		// The logger is requested under the fixed name "ProfileDiscountsActivity", so a subclass
		// passed in as master still logs under this name.
		master.logger = (Logger) loggerProvider.get("ProfileDiscountsActivity");
	}
	
	@Override
	public void applyFindViews(ProfileDiscountsActivity master, Activity activity) {
		// Delegates to the View overload through the window's decor view, so the search covers the
		// full window hierarchy.
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	@Override
	public void applyFindViews(ProfileDiscountsActivity master, View view) {
		// Each lookup is cast to its field's type, so a view with a matching id but another class
		// throws ClassCastException, while an id missing from the layout leaves the field null;
		// the toolbar uses the unprefixed id R.id.toolbar.
		master.baseLayout = (RelativeLayout) view.findViewById(R.id.profileDiscountsActivity_baseLayout);
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
		master.enterCodeEditText = (CustomFontEditText) view.findViewById(R.id.profileDiscountsActivity_enterCodeEditText);
		master.scrollView = (NestedScrollView) view.findViewById(R.id.profileDiscountsActivity_scrollView);
		master.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.profileDiscountsActivity_cityProfileHeaderView);
		master.enterCodeLayout = (LinearLayout) view.findViewById(R.id.profileDiscountsActivity_enterCodeLayout);
		master.discountListLayout = (LinearLayout) view.findViewById(R.id.profileDiscountsActivity_discountListLayout);
		// Kept as a plain View, so this lookup needs no cast.
		master.enterCodeEditTextDivider = view.findViewById(R.id.profileDiscountsActivity_enterCodeEditTextDivider);
	}
	
	@Override
	public void injectStatic(final MetaScope<?> scope) {
		
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final ProfileDiscountsActivity master) {
		ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope;
		// Each scope block runs only when the scope is assignable to that scope type: a scope
		// matching neither leaves all four fields unset, and one matching both fills all four.
		if( scope.isAssignable(ChinaAppScope.class) ) {
			chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			
			// getInstance is called once per inject, and the result is stored directly on the
			// activity.
			master.actionExecutor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
		ClientAppScope_Metacode.MetaScopeImpl<?> clientScope;
		if( scope.isAssignable(ClientAppScope.class) ) {
			clientScope = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
			
			// getEntityClass supplies a Class object rather than an instance, so the activity
			// holds the types of the two other profile screens, not objects.
			master.profileReferralProgramActivityClass = clientScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.profileDiscountListActivityClass = clientScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}
	
	/**
	 * Producer for this activity inside ClientAppScope; it keeps the scope it was built with, but
	 * none of its methods read it.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer {
		
		public ClientAppScope __scope__;
		
		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends ProfileDiscountsActivity> getEntityClass() {
			return ProfileDiscountsActivity.class;
		}

		@Override
		public ProfileDiscountsActivity getInstance() {
			// Each call runs the plain constructor and returns a new, unstarted activity object.
			return new ProfileDiscountsActivity();
		}
		
		@Override
		public boolean isImplemented() {
			// Always returns true, marking this producer as available.
			return true;
		}
		
	}
	
}
