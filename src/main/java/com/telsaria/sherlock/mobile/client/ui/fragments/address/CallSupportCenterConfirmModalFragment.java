/*
 * Confirmation dialog that shows a caller-supplied message with no title. Confirming places a call
 * to the customer service number held in shared preferences. The logger and prefs are not set
 * here; they are filled by the generated metacode before use.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class CallSupportCenterConfirmModalFragment extends BaseConfirmModalFragment {
  protected String message;
  protected Logger logger;
  protected SharedPreferences prefs;

  /**
   * The factory assigns the fields directly on the new instance rather than through a fragment
   * arguments Bundle.
   */
  public static CallSupportCenterConfirmModalFragment newInstance(CustomerType customerType, String message) {
    CallSupportCenterConfirmModalFragment instance = new CallSupportCenterConfirmModalFragment();
    instance.customerType = customerType;
    instance.message = message;
    return instance;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The positive label is set after super.onViewCreated, once the base dialog's views exist.
    setPositiveButtonText(getString(R.string.favouriteAddressFragment_editCorporateAddressDialog_positive));
  }

  @Override
  protected String getTitleText() {
    // Returning null means the dialog gets no title text.
    return null;
  }

  @Override
  protected String getMessageText() {
    return message;
  }

  @Override
  protected void onPositiveButtonClick() {
    logger.d("Call button click");
    // If CUSTOMER_SERVICE_PHONE has never been stored, an empty string is passed to AppUtils.call.
    AppUtils.call(getActivity(), prefs.getString("CUSTOMER_SERVICE_PHONE", ""), false);
  }
}
