/*
 * Sets up CustomerServiceLicensesActivity from outside: it gives the activity a logger named after
 * the class and finds its single toolbar view by id. There is no inject step, so nothing from an
 * app scope is set on this activity. MetaProducerImpl lets ClientAppScope create new instances of
 * the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CustomerServiceLicensesActivity_Metacode implements Metacode<CustomerServiceLicensesActivity>, LogMetacode<CustomerServiceLicensesActivity>, FindViewMetacode<CustomerServiceLicensesActivity>
{
	public Class<CustomerServiceLicensesActivity> getMasterClass()
	{
		return CustomerServiceLicensesActivity.class;
	}
	
	public void applyLogger(CustomerServiceLicensesActivity master, NamedLoggerProvider<?> provider)
	{
		master.logger = (Logger) provider.get("CustomerServiceLicensesActivity");
	}
	
	public void applyFindViews(CustomerServiceLicensesActivity master, Activity activity)
	{
		// The search covers the whole window through the decor view, so the layout must be set
		// first.
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	public void applyFindViews(CustomerServiceLicensesActivity master, View view)
	{
		// This stays null if the layout has no view with the toolbar id, and initViews then fails
		// on its first toolbar call.
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
	}
	
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer
	{
		public ClientAppScope __scope__;
		public MetaProducerImpl(ClientAppScope __scope__)
		{
			this.__scope__ = __scope__;
		}
		
		public Class<? extends CustomerServiceLicensesActivity> getEntityClass()
		{
			return CustomerServiceLicensesActivity.class;
		}
		
		public CustomerServiceLicensesActivity getInstance()
		{
			// Each call returns a new activity object.
			return new CustomerServiceLicensesActivity();
		}
		
		public boolean isImplemented()
		{
			return true;
		}
	}
}
