/*
 * Shows the berths, or meeting points, of one cruise terminal as a selectable list. The berths are
 * not fetched here: newInstance receives them and performLoadData hands them straight to the base
 * list. The toolbar title has two lines, a bold caption over a smaller grey terminal name. Tapping
 * a berth either returns it to the calling activity as a result or opens the ship terminal details
 * screen, depending on the fragment back stack depth. The logger and details activity class are
 * filled by injection, and provider by the static block.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;

import java.util.List;

import org.brooth.jeta.Provider;

public class CruiseTerminalMeetingPointsFragment extends BaseAddressListModalFragment {
    protected Logger logger;

    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    private String terminalCaption;

    private List<Address> terminals;

    static {
        // Runs the metacode's injectStatic when the class loads, which is what assigns provider
        // before newInstance can use it.
        MetaHelper.injectStatic(CruiseTerminalMeetingPointsFragment.class);
    }

    protected static Provider<CruiseTerminalMeetingPointsFragment> provider;

    public static CruiseTerminalMeetingPointsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType,
                                                                  List<Address> berthList, String terminalCaption) {
        // If the static injection ran without a ClientAppScope, provider is still null and this
        // call throws.
        CruiseTerminalMeetingPointsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        fragment.terminalCaption = terminalCaption;
        fragment.terminals = berthList;
        return fragment;
    }

    @Override
    public void performLoadData() {
        // Shows the list given to newInstance; no request is made, so a null or empty list is
        // passed to setData as-is.
        setData(terminals);
    }

    @Override
    protected CharSequence getToolbarTitle() {
        searchToolbarView.setFontTextStyle(Typeface.NORMAL);

        String meetingPoint = getContext().getString(R.string.addressesFragment_teminalMeetingPoint);
        // Example: a caption of 13 characters makes the bold span cover 0 to 13, and the smaller
        // grey spans cover index 13 to the end, including the newline and the terminal name.
        String text = meetingPoint + "\n" + terminalCaption;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, meetingPoint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 0.7f renders the terminal line at 70 percent of the toolbar text size.
        builder.setSpan(new RelativeSizeSpan(0.7f), meetingPoint.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.secondary_text)),
                meetingPoint.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    protected void onRecyclerItemClick(Address address) {
        logger.d("Item click: show ship terminal details");
        startShipTerminalDetailsActivity(address);
    }

    protected void startShipTerminalDetailsActivity(Address parentAddress) {
        // With exactly one back stack entry, the berth goes back to the hosting activity as
        // RESULT_OK under the "ADDRESS" extra and the screen is left. With any other count, the
        // details activity opens instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            logger.i("startShipTerminalDetailsActivity: back with address and result - OK");
            Intent data = new Intent();
            data.putExtra("ADDRESS", parentAddress);
            getActivity().setResult(Activity.RESULT_OK, data);
            // setResult must come before onBackPressed so the result is attached when the activity
            // finishes.
            getActivity().onBackPressed();
        } else {
            logger.i("startShipTerminalDetailsActivity: open ship terminal details screen");
            Intent intent = new Intent(getActivity(), shipTerminalDetailsActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("ADDRESS", parentAddress);
            intent.putExtra("ADDRESS_TYPE", addressSearchType);
            // DATE is copied from the hosting activity's own intent; it is null if that intent has
            // no such extra.
            intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));
            startActivity(intent);
            // Called after startActivity so the slide-up transition applies to the activity just
            // launched.
            ActivityAnimationUtils.startActivityInUp(getActivity());
        }
    }

}
