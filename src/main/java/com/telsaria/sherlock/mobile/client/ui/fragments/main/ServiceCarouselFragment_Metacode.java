/*
 * Jeta injection companion for ServiceCarouselFragment: it gives the fragment a logger named
 * "ServiceCarouselFragment" and binds serviceCarouselView from the layout by id. initViews
 * dereferences both fields, so injection has to happen before it runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceCarouselView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ServiceCarouselFragment_Metacode implements Metacode<ServiceCarouselFragment>,
		LogMetacode<ServiceCarouselFragment>,
		FindViewMetacode<ServiceCarouselFragment>
{
	
	@Override
	public Class<ServiceCarouselFragment> getMasterClass(){
		return ServiceCarouselFragment.class;
	}
	
	@Override
	public void applyLogger(ServiceCarouselFragment instance, NamedLoggerProvider<?> provider){
		instance.logger = (Logger)provider.get("ServiceCarouselFragment");
	}

	@Override
	public void applyFindViews(ServiceCarouselFragment instance, Activity activity){
		// The Activity variant searches the whole window's decor view instead of the fragment's
		// own root view.
		applyFindViews(instance, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(ServiceCarouselFragment instance, View view){
		instance.serviceCarouselView = (ServiceCarouselView)view.findViewById(R.id.serviceCarouselFragment_serviceCarouselView);
	}
}
