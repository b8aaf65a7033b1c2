/*
 * Asks for a card's CVC in a submit modal and hands it back to the activity. The field's maximum
 * length follows the card type, and both the keyboard's Done action and the positive button go
 * through the same check. A blank or short value triggers the error animation and flag and keeps
 * the modal open. A valid one is returned as the "TEXT" extra with RESULT_OK, then back is
 * pressed. The keyboard is shown on resume and hidden on either way out.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class EnterCvcModalFragment extends BaseSubmitModalFragment {

    /**
     * Assigned by the companion logger binding.
     */
    protected Logger logger;

    /**
     * Decides both the input length limit and the minimum length check; kept across recreation by
     * the retain code.
     */
    protected CreditCardNumberType creditCardNumberType;

    /**
     * Bound by id from the content layout through the companion view lookup.
     */
    protected CustomFontEditText cvcEditText;

    public static EnterCvcModalFragment newInstance(CustomerType customerType, CreditCardNumberType creditCardNumberType) {
        // customerType belongs to the base class and is set directly on the new instance.
        EnterCvcModalFragment instance = new EnterCvcModalFragment();
        instance.customerType = customerType;
        instance.creditCardNumberType = creditCardNumberType;

        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AMEX cards use a four-digit CVC, others three digits
        InputFilter[] editFilters = {
                new InputFilter.LengthFilter(creditCardNumberType == CreditCardNumberType.AMEX ? 4 : 3)
        };
        cvcEditText.setFilters(editFilters);
        cvcEditText.setCustomerType(customerType);
        // Done is handled like the positive button and consumed by returning true; any other
        // action returns false and gets default handling.
        cvcEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers focus and the keyboard until the view's message queue runs, after the
        // resume pass.
        cvcEditText.post(new Runnable() {
            @Override
            public void run() {
                cvcEditText.requestFocus();
                UiHelper.showKeyboard(cvcEditText);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bookingDetailsActivity_enterCvcDialog_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_enter_cvc;
    }

    @Override
    protected void onPositiveButtonClick() {
        String cvc = cvcEditText.getText().toString();
        // The length filter already caps the top, so only blank or short input fails: a non-AMEX
        // "12" is rejected and "123" accepted; an AMEX needs all four characters.
        if (StringUtils.isBlank(cvc)
                || creditCardNumberType == CreditCardNumberType.AMEX &&
                        cvc.length() < 4
                || creditCardNumberType != CreditCardNumberType.AMEX &&
                        cvc.length() < 3) {

            logger.d("Enter cvc code confirmation click: error");

            UiHelper.startErrorEditTextAnimation(cvcEditText, cvcEditText);
            cvcEditText.setError(true);
        } else {
            logger.d("Enter cvc code confirmation click: back with result - OK");

            // The keyboard is hidden before leaving, so it does not stay open over the activity.
            UiHelper.hideKeyboard(cvcEditText);

            Intent data = new Intent();
            data.putExtra("TEXT", cvc);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void onNegativeButtonClick() {
        // The keyboard is hidden first, then the base class handles cancel.
        UiHelper.hideKeyboard(cvcEditText);
        super.onNegativeButtonClick();
    }
}
