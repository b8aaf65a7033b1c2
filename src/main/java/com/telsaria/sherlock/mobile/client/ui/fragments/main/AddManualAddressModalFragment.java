/*
 * Shows a modal dialog with one text field where the user types an address by hand, and returns
 * that text to the hosting activity as its result. The instance should come from newInstance,
 * which sets the inherited customerType and the caller's bundle before the view exists.
 * onViewCreated passes the customer type to the edit text and sends one editor action through the
 * same confirm path as the positive button. On confirm, blank input plays an error animation and
 * keeps the dialog open; otherwise the text goes out under the key TEXT with the original bundle
 * under data, and the activity's onBackPressed is called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class AddManualAddressModalFragment extends BaseSubmitModalFragment {

    /**
     * Assigned by AddManualAddressModalFragment_Metacode.applyFindViews; the methods here assume
     * that lookup has run before onViewCreated.
     */
    protected CustomFontEditText editText;

    protected Logger logger;
    /**
     * Caller-supplied bundle that is passed through unchanged into the result intent; the metacode
     * class saves and restores it across state recreation.
     */
    protected Bundle data;

    public static AddManualAddressModalFragment newInstance(CustomerType customerType, Bundle data) {
        AddManualAddressModalFragment instance = new AddManualAddressModalFragment();
        instance.customerType = customerType;
        instance.data = data;
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.editText.setCustomerType(this.customerType);
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only this action id confirms; any other action returns false so the editor's
                // default handling still runs.
                if (actionId == 6) {
                    AddManualAddressModalFragment.this.onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run directly, so focus and the keyboard are requested once the view
        // is attached; asking earlier in onResume may have no effect.
        this.editText.post(new Runnable() {
            @Override
            public void run() {
                AddManualAddressModalFragment.this.editText.requestFocus();
                UiHelper.showKeyboard(AddManualAddressModalFragment.this.editText);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mainActivity_addManualAddressDialog_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_manual_address;
    }

    @Override
    protected void onPositiveButtonClick() {
        String text = this.editText.getText().toString();
        // Input that StringUtils.isBlank rejects is not returned: the field plays the error
        // animation and the dialog stays open.
        if (StringUtils.isBlank(text)) {
            this.logger.d("Manual address confirmation error");
            UiHelper.startErrorEditTextAnimation(this.editText, this.editText);
            return;
        }
        this.logger.d("Manual address confirmed: back with result - OK");
        // The keyboard is hidden before leaving so it does not stay on screen over the previous
        // view.
        UiHelper.hideKeyboard(this.editText);
        Intent data = new Intent();
        data.putExtra("TEXT", text);
        data.putExtra("data", this.data);
        // The result is set before onBackPressed so it is already in place when the activity goes
        // back.
        getActivity().setResult(-1, data);
        getActivity().onBackPressed();
    }

    @Override
    protected void onNegativeButtonClick() {
        // Hides the keyboard first, then lets the base class handle the dismissal.
        UiHelper.hideKeyboard(this.editText);
        super.onNegativeButtonClick();
    }
}
