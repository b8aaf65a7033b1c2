/*
 * Adds a footer row under the address search results of SearchAddressByNameFragment. onCreateView
 * places the parent's list view into this fragment's own layout. onViewCreated links the footer to
 * the hosting MyAddressDetailsActivity and colours its title by customerType. Instances come only
 * from the static provider through newInstance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;

import org.brooth.jeta.Provider;

/**
 * Search by name on my address details screen: the results of the typed text, and under them a
 * row that goes back to choosing the address on the map.
 */
public class MyAddressSearchByNameFragment extends SearchAddressByNameFragment {

    /**
     * Set by the static injection in the class initializer; if no ClientAppScope set it,
     * newInstance throws a NullPointerException.
     */
    protected static Provider<MyAddressSearchByNameFragment> provider;

    protected Logger logger;

    protected LinearLayout footerLayout;
    protected TextView footerTitle;

    static {
        // Runs when the class loads, so the provider is set before the first newInstance call.
        MetaHelper.injectStatic(MyAddressSearchByNameFragment.class);
    }

    public static MyAddressSearchByNameFragment newInstance(CustomerType customerType) {
        MyAddressSearchByNameFragment fragment = provider.get();
        // Both fields are written straight onto the instance the provider returns, and the search
        // starts from empty text.
        fragment.customerType = customerType;
        fragment.searchText = "";
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View listView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment__my_address_search_by_name, container, false);
        // Index 0 puts the list before the views of the inflated layout, and a zero height with
        // weight 1 lets it fill the height those views leave.
        rootView.addView(listView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footerLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Needs the fragment to be hosted by MyAddressDetailsActivity; any other host
                // makes the cast below throw a ClassCastException.
                logger.d("Footer click: search on map");
                ((MyAddressDetailsActivity) getActivity()).onBackEventHandled();
            }
        });
        // Relies on customerType, which newInstance sets before the fragment is shown.
        prepareViewColors();
    }

    /**
     * The results of my addresses search offer no favourite stars.
     */
    @Override
    protected SearchAddressByNameAdapter initAdapter() {
        return new SearchAddressByNameAdapter(itemSelectedListener, null);
    }

    protected void prepareViewColors() {
        // The footer title takes the text colour of the customer type.
        footerTitle.setTextColor(UiHelper.getCustomerTypeTextColor(customerType));
    }
}
