/*
 * Shows the customer types in a RecyclerView built in onViewCreated. The adapter gets the current
 * type together with a listener. A pick sets RESULT_OK and finishes the whole host activity, not
 * just this fragment, so nothing shown after it on this screen runs. newInstance only stores the
 * current type, and the view does the rest.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

/**
 * Lists the logged-in account types; the chosen one goes back to the caller as CUSTOMER_TYPE.
 */
public class SelectCustomerTypeFragment extends ChinaFragment {

    protected Logger logger;

    /**
     * Passed to the adapter as-is and may be null; this class never changes it.
     */
    protected CustomerType customerType;

    protected RecyclerView recyclerView;

    public static SelectCustomerTypeFragment newInstance(CustomerType customerType) {
        SelectCustomerTypeFragment fragment = new SelectCustomerTypeFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__select_customer_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created anew each time the view is created, so a rebuilt view starts from
        // the stored type again.
        recyclerView.setAdapter(new SelectCustomerTypeAdapter(customerType, new OnListItemSelectedListener<CustomerType>() {
            @Override
            public void onItemSelected(CustomerType item) {
                logger.i("Customer type selected: %s", item);
                Intent data = new Intent();
                data.putExtra("CUSTOMER_TYPE", item);
                // Calls getActivity() again at click time, so the fragment must still be attached
                // when an item is picked.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }));
    }
}
