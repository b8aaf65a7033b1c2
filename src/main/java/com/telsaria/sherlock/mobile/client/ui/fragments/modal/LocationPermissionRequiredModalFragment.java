/*
 * Shows a message modal with a fixed location-permission message and button label. Its confirm
 * button reports RESULT_OK to the host activity before the inherited handler backs out of the
 * modal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class LocationPermissionRequiredModalFragment extends MessageModalFragment {

    public static LocationPermissionRequiredModalFragment newInstance(CustomerType customerType) {
        LocationPermissionRequiredModalFragment fragment = new LocationPermissionRequiredModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView but before onViewCreated, which is where the parent reads
        // message. This overrides any message, including one restored from saved state.
        message = getString(R.string.locationPermissionRequiredFragment_message);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so it replaces the label the parent layout gives the button.
        positiveButton.setText(getString(R.string.locationPermissionRequiredFragment_button));
    }

    @Override
    protected void onPositiveButtonClick() {
        // The result is set before the inherited back press, because that press can finish the
        // activity and a result set afterwards would not be delivered.
        getActivity().setResult(Activity.RESULT_OK);
        super.onPositiveButtonClick();
    }

}
