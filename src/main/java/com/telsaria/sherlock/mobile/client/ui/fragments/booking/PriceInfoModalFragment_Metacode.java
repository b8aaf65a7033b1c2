/*
 * Generated wiring for PriceInfoModalFragment. It names the fragment's logger, saves and restores
 * showPrice, job and customerType in a Bundle under keys prefixed with the class name, and binds
 * seven view fields by resource id. The fragment's onViewCreated dereferences these views, so the
 * find-views step has to run before it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PriceInfoModalFragment_Metacode
	implements Metacode<PriceInfoModalFragment>, LogMetacode<PriceInfoModalFragment>, RetainMetacode<PriceInfoModalFragment>, FindViewMetacode<PriceInfoModalFragment> {
	@Override
	public Class<PriceInfoModalFragment> getMasterClass() {
		return PriceInfoModalFragment.class;
	}

	@Override
	public void applyLogger(PriceInfoModalFragment master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("PriceInfoModalFragment");
	}

	@Override
	public void applySaveRetains(PriceInfoModalFragment master, Bundle bundle) {
		// Each key must match its counterpart in applyRestoreRetains exactly.
		bundle.putBoolean("PriceInfoModalFragment_showPrice", master.showPrice);
		bundle.putSerializable("PriceInfoModalFragment_job", master.job);
		bundle.putSerializable("PriceInfoModalFragment_customerType", master.customerType);
	}

	@Override
	public void applyRestoreRetains(PriceInfoModalFragment master, Bundle bundle) {
		// A missing key restores showPrice as false and job and customerType as null, since
		// getBoolean and getSerializable fall back to those values.
		master.showPrice = bundle.getBoolean("PriceInfoModalFragment_showPrice");
		master.job = (JobContext) bundle.getSerializable("PriceInfoModalFragment_job");
		master.customerType = (CustomerType) bundle.getSerializable("PriceInfoModalFragment_customerType");
	}

	@Override
	public void applyFindViews(PriceInfoModalFragment master, Activity activity) {
		// Searches the whole window's decor view, so ids anywhere in the activity can match.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(PriceInfoModalFragment master, View view) {
		// Any id missing from the view's tree leaves its field null, and the fragment's update
		// methods then dereference that null field.
		master.tariffDescriptionTextView = (TextView) view.findViewById(R.id.priceInfoModalFragment_tariffDescriptionTextView);
		master.tariffDescriptionImageView = (ImageView) view.findViewById(R.id.priceInfoModalFragment_tariffDescriptionImageView);
		master.totalPriceLayout = (LinearLayout) view.findViewById(R.id.priceInfoModalFragment_totalPriceLayout);
		master.toolbarView = (ToolbarView) view.findViewById(R.id.priceInfoModalFragment_toolbarView);
		master.priceBaseLayout = (LinearLayout) view.findViewById(R.id.priceInfoModalFragment_priceBaseLayout);
		master.tariffDescriptionLayout = (LinearLayout) view.findViewById(R.id.priceInfoModalFragment_tariffDescriptionLayout);
		master.priceListLayout = (LinearLayout) view.findViewById(R.id.priceInfoModalFragment_priceListLayout);
	}
}
