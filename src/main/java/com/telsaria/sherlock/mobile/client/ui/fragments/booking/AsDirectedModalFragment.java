/*
 * A time number picker modal for the "as directed" choice. It reuses the parent picker's value
 * handling and swaps the parent's button row for a single confirm button. The toolbar close button
 * goes to the negative path and confirm goes to the positive path. The positive result also
 * carries any "data" bundle the hosting activity was started with.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

public class AsDirectedModalFragment extends TimeNumberPickerModalFragment {

    protected CustomerTypeButton confirmButton;
    protected Logger logger;

    /**
     * Copies the picker bounds and starting value straight into inherited fields, with no Bundle
     * involved.
     */
    public static AsDirectedModalFragment newInstance(CustomerType customerType, int currentValue, int minValue, int maxValue) {
        AsDirectedModalFragment fragment = new AsDirectedModalFragment();
        fragment.customerType = customerType;
        fragment.currentValue = currentValue;
        fragment.minValue = minValue;
        fragment.maxValue = maxValue;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_as_directed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, presumably so it overrides whatever title the parent picker
        // uses.
        titleId = R.string.asDirectedFragment_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar: close button click");
                onNegativeButtonClick();
            }
        });
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);

        // Hides the inherited positive and negative buttons. The confirm button below triggers the
        // same positive path.
        buttonsLayout.setVisibility(View.GONE);

        // confirmButton is found by the companion _Metacode applyFindViews, so it must already be
        // bound at this point.
        confirmButton.setCustomerType(customerType);
        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Confirm button click");
                onPositiveButtonClick();
            }
        });
    }

    @Override
    protected Intent createPositiveIntent() {
        Intent intent = super.createPositiveIntent();

        // Forwards the extras from the launching intent's "data" bundle into the result. Those
        // keys are added after the parent has written its own extras, so a matching key overwrites
        // the parent's value.
        if (getActivity().getIntent().hasExtra("data")) {
            intent.putExtras(getActivity().getIntent().getBundleExtra("data"));
        }

        return intent;
    }

}
