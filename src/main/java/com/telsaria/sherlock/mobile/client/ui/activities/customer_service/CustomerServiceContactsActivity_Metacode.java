/*
 * Wires CustomerServiceContactsActivity from outside: it names its logger, finds its ten view
 * fields by id and takes its SharedPreferences from an app scope. applyFindViews with an Activity
 * searches that activity's whole window through its decor view, so the layout must already be set.
 * inject fills prefs only when the given scope is assignable to ChinaAppScope. MetaProducerImpl
 * lets ClientAppScope create the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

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
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CustomerServiceContactsActivity_Metacode implements Metacode<CustomerServiceContactsActivity>, LogMetacode<CustomerServiceContactsActivity>, FindViewMetacode<CustomerServiceContactsActivity>, InjectMetacode<CustomerServiceContactsActivity>
{
	public Class<CustomerServiceContactsActivity> getMasterClass()
	{
		return CustomerServiceContactsActivity.class;
	}
	
	/**
	 * The logger is requested under the fixed name "CustomerServiceContactsActivity" and cast to
	 * Logger, so the provider must return that type.
	 */
	public void applyLogger(CustomerServiceContactsActivity master, NamedLoggerProvider<?> provider)
	{
		master.logger = (Logger) provider.get("CustomerServiceContactsActivity");
	}
	
	public void applyFindViews(CustomerServiceContactsActivity master, Activity activity)
	{
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	/**
	 * Each id is looked up in the given view's tree. An id missing from the tree leaves that field
	 * null, and a view of another class makes its cast throw ClassCastException. The lookups are
	 * independent, so their order does not matter.
	 */
	public void applyFindViews(CustomerServiceContactsActivity master, View view)
	{
		master.websiteLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_websiteLayout);
		master.emailTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_emailTextView);
		master.emailImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_emailImageView);
		master.phoneLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_phoneLayout);
		master.phoneTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_phoneTextView);
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
		master.emailLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_emailLayout);
		master.websiteImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_websiteImageView);
		master.phoneImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_phoneImageView);
		master.websiteTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_websiteTextView);
	}
	
	/**
	 * Nothing happens here because the activity has no static fields to inject.
	 */
	@Override public void injectStatic(final MetaScope<?> scope) {}
	public void inject(final MetaScope<?> scope, final CustomerServiceContactsActivity master)
	{
		// The scope is checked first because the cast below relies on the
		// ChinaAppScope_Metacode.MetaScopeImpl type. With any other scope prefs keeps its current
		// value, and initViews depends on it being set.
		if (scope.isAssignable(ChinaAppScope.class))
		{
			master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope)
				.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer
	{
		public ClientAppScope __scope__;
		public MetaProducerImpl(ClientAppScope __scope__)
		{
			this.__scope__ = __scope__;
		}
		
		public Class<? extends CustomerServiceContactsActivity> getEntityClass()
		{
			return CustomerServiceContactsActivity.class;
		}
		
		/**
		 * Each call returns a fresh activity object, not a shared one.
		 */
		public CustomerServiceContactsActivity getInstance()
		{
			return new CustomerServiceContactsActivity();
		}
		
		/**
		 * Tells the scope that this producer can build the entity.
		 */
		public boolean isImplemented()
		{
			return true;
		}
	}
}
