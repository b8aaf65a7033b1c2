/*
 * Full-screen modal that shows a job's service caption and tariff description and, when allowed, a
 * price breakdown tinted for the customer type. newInstance stores the job, the customer type and
 * the price flag in fields. onViewCreated then fills the toolbar, the tariff block and the price
 * rows from those fields, so job and job.service must be set before the view is created. The view
 * and logger fields are assigned by PriceInfoModalFragment_Metacode, which also saves and restores
 * the three state fields. Destroying the fragment while the back stack is empty also finishes the
 * hosting activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.PriceDetailType;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class PriceInfoModalFragment extends ChinaFragment {
	
	/**
	 * Values go into plain fields rather than fragment arguments, so they outlive recreation only
	 * through the retain metacode's Bundle.
	 */
	public static PriceInfoModalFragment newInstance(CustomerType customerType, JobContext context, boolean showPrice) {
		PriceInfoModalFragment fragment = new PriceInfoModalFragment();
		
		fragment.job = context;
		fragment.customerType = customerType;
		fragment.showPrice = showPrice;

		return fragment;
	}
	
	protected Logger logger;
	
	protected ImageView tariffDescriptionImageView;
	protected ToolbarView toolbarView;
	
	protected LinearLayout priceListLayout;
	protected LinearLayout priceBaseLayout;
	protected LinearLayout tariffDescriptionLayout;
	protected LinearLayout totalPriceLayout;
	
	protected TextView tariffDescriptionTextView;
	
	public boolean showPrice;
	public CustomerType customerType;
	public JobContext job;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment__modal_price_info, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// All three steps read job, and updateToolbar and updateTariffViews read job.service
		// without null checks.
		updateToolbar();
		updateTariffViews();
		updatePriceViews();
	}
	
	// =================================================================================================================
	//  Private methods.
	// =================================================================================================================
	
	private void updateToolbar() {
		toolbarView.setTitleText(job.service.caption);
		
		toolbarView.addLeftButton(R.drawable.ic_navigation_close,
				new OnOneClickAdapter() {
					@Override
					public void onOneClick(View v) {
						logger.d("Toolbar close button click");
						// Closing delegates to the activity's back handling rather than removing
						// the fragment directly.
						getActivity().onBackPressed();
					}
				});
		
		// Only RETAIL gets the individual colour; any other type, including null, gets the
		// corporate colour.
		toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
				R.color.individual_primary_color : R.color.corporate_primary_color);
	}
	
	private void updateTariffViews() {
		// When the description fails StringUtils.isNotEmpty, the whole tariff block is hidden
		// instead of showing an empty text.
		if (StringUtils.isNotEmpty(job.service.tariffDescription)) {
			tariffDescriptionTextView.setText(job.service.tariffDescription);
			tariffDescriptionImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
		} else {
			tariffDescriptionLayout.setVisibility(View.GONE);
		}
	}
	
	private void updatePriceViews() {
		// With prices hidden, the price block disappears and the tariff block's top margin is
		// zeroed so that it moves up to the top; the cast requires margin-capable layout params.
		if (!showPrice) {
			priceBaseLayout.setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams params =
					(ViewGroup.MarginLayoutParams) tariffDescriptionLayout.getLayoutParams();
			params.topMargin = 0;
			tariffDescriptionLayout.setLayoutParams(params);
		} else {
			priceBaseLayout.setBackgroundResource(customerType == CustomerType.RETAIL ?
					R.drawable.shape__price_info_layout_individual_bg :
					R.drawable.shape__price_info_layout_corporate_bg);

			// A missing price or a missing detail list leaves the price layouts as inflated.
			if (job.price != null && job.price.priceDetails != null) {
				// Only priceListLayout is cleared here; totalPriceLayout receives rows without
				// being cleared.
				priceListLayout.removeAllViews();
				for (PriceDetails details : job.price.priceDetails) {
					// Inflating with a null root means the row gets its layout params from the
					// layout it is later added to.
					RelativeLayout layout = (RelativeLayout) View.inflate(getActivity(),
							R.layout.layout__item_price_info, null);

					CustomFontTextView priceTitleTextView =
							(CustomFontTextView) layout.findViewById(R.id.priceInfo_priceTitleTextView);
					CustomFontTextView priceValueTextView =
							(CustomFontTextView) layout.findViewById(R.id.priceInfo_priceValueTextView);
					CustomFontTextView extPriceValueTextView =
							(CustomFontTextView) layout.findViewById(R.id.priceInfo_extPriceValueTextView);

					priceTitleTextView.setText(details.name);
					setPriceValueTextByType(priceValueTextView, details);

					// The labelled block lets the first matching extended entry end the search,
					// and a match needs both an equal name and an equal type: ext entry
					// "Base"/BASE pairs with "Base"/BASE but not with "Base"/EXTRA. If extPrice
					// has entries but none matches, the extended view stays visible with its text
					// left as inflated.
					findextPrice:
					if (job.extPrice != null && ArrayUtils.isNotEmpty(job.extPrice.priceDetails)) {
						for (PriceDetails extDetails : job.extPrice.priceDetails) {
							if (extDetails.name.equals(details.name) && extDetails.type.equals(details.type)) {
								setPriceValueTextByType(extPriceValueTextView, extDetails);
								break findextPrice;
							}
						}
					} else {
						extPriceValueTextView.setVisibility(View.GONE);
					}

					// TOTAL rows get a 20sp value text and font style 2 for the extended value,
					// and they go to totalPriceLayout; all other rows keep their order in
					// priceListLayout.
					if (details.type == PriceDetailType.TOTAL) {
						priceValueTextView.setTextSize(20);
						extPriceValueTextView.setFontTextStyle(2);
						totalPriceLayout.addView(layout);
					} else {
						priceListLayout.addView(layout);
					}
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// When no back-stack entries remain as the fragment is destroyed, the hosting activity is
		// finished too.
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			getActivity().finish();
		}
	}
	
	private void setPriceValueTextByType(TextView textView, PriceDetails details) {
		// Every type shows the amount's preformatted text, so amount must be non-null.
		textView.setText(details.amount.formattedValue);

		// No type-specific formatting is applied.
		switch (details.type) {
			case TOTAL:
			case BASE:
			case EXTRA_STOPS:
			case TBS_SERVICE_FEE:
			case WAITING_TIME:
			case ADMIN_FEE:
			case ADMIN_FEE_TAX:
			case MODIFIER:
			case EXTRA:
			case TAX:
			case DISCOUNT:
			case ROUNDING_ADJUSTMENT:
				break;
		}
	}
}
