/*
 * A modal menu that offers two ways to add a profile payment method: credit card or PayPal. It
 * reports the choice to the hosting activity as a result code and then leaves through the back
 * action. The base menu fragment supplies the toolbar and the item container. This class fills in
 * the title, a close button and the two menu items, tinted by customer type. Its logger and saved
 * customer type are wired in by the companion _Metacode class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;

public class AddProfilePaymentMethodModalFragment extends BaseMenuModalFragment {

    /**
     * Set only by newInstance, not through fragment arguments. The companion _Metacode class saves
     * it to a Bundle and restores it from one, so it can survive recreation.
     */
    protected CustomerType customerType;
    /**
     * Assigned by the companion _Metacode applyLogger. It is null until that runs, and every click
     * handler here calls it.
     */
    protected Logger logger;

    public static AddProfilePaymentMethodModalFragment newInstance(CustomerType customerType) {
        AddProfilePaymentMethodModalFragment fragment = new AddProfilePaymentMethodModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.profilePaymentTypeActivity_addPaymentDialogTitle);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar - close button click");
                // Closes the modal without setting a result, unlike the two menu items below.
                getActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual color. Any other value, null included, falls through to the
        // corporate color.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE is applied to the hosting activity's whole window, so it affects every
        // view in that activity, not just this modal.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void addMenuItems(LinearLayout containerLayout) {
        // Uses the same rule as the toolbar tint, so the menu items match the close button.
        int colorResId = customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color;
        addMenuItem(containerLayout, getString(R.string.addProfilePaymentDialog_creditCard), R.drawable.ic_payment_type_credit_card,
                colorResId, true, new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Payment method selected: Credit card");
                        Intent intent = new Intent();
                        // The Intent carries no extras, so the result code alone tells the caller
                        // which method was picked. It is set before the back action so it is
                        // already in place if that action finishes the activity.
                        getActivity().setResult(C.results.ADD_CREDIT_CARD, intent);
                        getActivity().onBackPressed();
                    }
                });
        addMenuItem(containerLayout, getString(R.string.addProfilePaymentDialog_paypal), R.drawable.ic_payment_type_paypal,
                colorResId, true, new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Payment method selected: PayPal account");
                        Intent intent = new Intent();
                        getActivity().setResult(C.results.ADD_PAYPAL_ACCOUNT, intent);
                        getActivity().onBackPressed();
                    }
                });
    }
}
