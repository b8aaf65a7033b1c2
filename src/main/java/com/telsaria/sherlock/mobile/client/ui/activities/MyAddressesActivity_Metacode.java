/*
 * Wires a MyAddressesActivity to its collaborators: a logger named after the activity, eleven view
 * fields looked up by id, and the class of the address details screen taken from the meta scope.
 * The view lookup needs the activity's layout to be in place already. The activity uses the
 * injected class as the target of its add and edit intents. The nested producer lets
 * ClientAppScope supply this activity's class or a new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressesActivity_Metacode
		implements Metacode<MyAddressesActivity>, LogMetacode<MyAddressesActivity>, FindViewMetacode<MyAddressesActivity>, InjectMetacode<MyAddressesActivity> {

	@Override
	public Class<MyAddressesActivity> getMasterClass() {
		return MyAddressesActivity.class;
	}

	@Override
	public void applyLogger(MyAddressesActivity master, NamedLoggerProvider<?> namedLoggerProvider) {
		master.logger = (Logger)namedLoggerProvider.get("MyAddressesActivity");
	}

	@Override
	public void applyFindViews(MyAddressesActivity master, Activity src) {
		// Delegates to the View overload with the window's decor view as root, so the whole
		// window's view tree is searched.
		applyFindViews(master, src.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(MyAddressesActivity master, View src) {
		// Each lookup is cast to its field's type. An id missing from the tree leaves its field
		// null, and a view of another type makes the cast throw ClassCastException.
		master.globalAddressesRecycler = (RecyclerView) src.findViewById(R.id.myAddressesActivity_globalAddressesRecycler);
		master.globalAddressesLayout = (LinearLayout) src.findViewById(R.id.myAddressesActivity_globalAddressesLayout);
		master.cityProfileHeaderView = (CityProfileHeaderView2) src.findViewById(R.id.myAddressesActivity_cityProfileHeaderView);
		master.myAddressesRecycler = (RecyclerView) src.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
		master.progressBar = (ProgressWheel) src.findViewById(R.id.myAddressesActivity_progressBar);
		master.emptyLayout = (ProfileRecyclerEmptyLayout) src.findViewById(R.id.myAddressesActivity_emptyLayout);
		master.myAddressesTitleTextView = (CustomFontTextView) src.findViewById(R.id.myAddressesActivity_myAddressesTitleTextView);
		// The toolbar uses the plain R.id.toolbar id, unlike the other ids, which carry the
		// myAddressesActivity_ prefix.
		master.toolbarView = (ToolbarView) src.findViewById(R.id.toolbar);
		master.progressContainer = (LinearLayout) src.findViewById(R.id.myAddressesActivity_progressContainer);
		master.myAddressesLayout = (LinearLayout) src.findViewById(R.id.myAddressesActivity_myAddressesLayout);
		master.contentContainer = (NestedScrollView) src.findViewById(R.id.myAddressesActivity_contentContainer);
	}

	@Override
	public void inject(final MetaScope<?> scope, final MyAddressesActivity master) {
		//com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity
		if (scope.isAssignable(ClientAppScope.class)) {
			// Only the Class is taken, and only when the scope passes the ClientAppScope check;
			// otherwise the field keeps its previous value.
			master.myAddressDetailsActivity = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

	/**
	 * getEntityClass returns this activity's class and getInstance calls its constructor directly;
	 * the scope passed to the constructor is kept in __scope__.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(final ClientAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity> getEntityClass() {
			return MyAddressesActivity.class;
		}

		@Override
		public com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity getInstance() {
			return new MyAddressesActivity();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

	}
}
