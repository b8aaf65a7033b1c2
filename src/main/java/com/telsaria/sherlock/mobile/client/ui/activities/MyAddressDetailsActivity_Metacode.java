/*
 * Wires a MyAddressDetailsActivity to its collaborators. It gives the activity a logger named
 * after it, binds its root container from the view tree, and fills two dependencies from the meta
 * scope passed in. The nested producer lets the client app scope hand out the activity's class or
 * a new instance. Each dependency is set only when the scope passes the matching isAssignable
 * check, because that check guards the cast to that scope's implementation class.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressDetailsActivity_Metacode
		implements Metacode<MyAddressDetailsActivity>, LogMetacode<MyAddressDetailsActivity>, FindViewMetacode<MyAddressDetailsActivity>, InjectMetacode<MyAddressDetailsActivity> {

	@Override
	public Class<MyAddressDetailsActivity> getMasterClass() {
		return MyAddressDetailsActivity.class;
	}

	@Override
	public void applyLogger(MyAddressDetailsActivity master, NamedLoggerProvider<?> namedLoggerProvider) {
		master.logger = (Logger)namedLoggerProvider.get("MyAddressDetailsActivity");
	}

	@Override
	public void applyFindViews(MyAddressDetailsActivity master, Activity src) {
		// Delegates to the View overload with the window's decor view as root, so the activity's
		// layout must already be set; an id not found there leaves rootContainer null.
		applyFindViews(master, src.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(MyAddressDetailsActivity master, View src) {
		master.rootContainer = (RelativeLayout) src.findViewById(R.id.myAddressDetailsActivity_rootContainer);
	}

	@Override
	public void inject(final MetaScope<?> scope, final MyAddressDetailsActivity master) {
		//com.telsaria.china.actions.ActionExecutor
		if (scope.isAssignable(ChinaAppScope.class)) {
			// Takes the ActionExecutor from the ChinaAppScope producer; if the scope fails the
			// check, the field keeps whatever it held before.
			master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		//com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity
		if (scope.isAssignable(ClientAppScope.class)) {
			// Only a Class value is taken here, not an instance, which fits its use as an Intent
			// target in the activity.
			master.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

	/**
	 * Implements the ClientAppScope producer contract for this activity: getEntityClass gives its
	 * class, getInstance calls the constructor directly, and isImplemented reports true.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(final ClientAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity> getEntityClass() {
			return MyAddressDetailsActivity.class;
		}

		@Override
		public com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity getInstance() {
			return new MyAddressDetailsActivity();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

	}
}
