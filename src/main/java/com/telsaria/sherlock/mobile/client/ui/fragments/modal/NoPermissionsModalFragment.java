/*
 * Shows a confirm modal telling the user that permissions are missing, titled with the app name.
 * Its positive button opens this app's system settings page. Coming back from that page reports
 * RESULT_OK, and cancelling reports RESULT_CANCELED, in each case to the target fragment if one is
 * set and otherwise to the host activity; the modal then backs out.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;

import androidx.fragment.app.Fragment;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class NoPermissionsModalFragment extends BaseConfirmModalFragment {

  /**
   * Request code that onActivityResult uses to recognise the return from the settings page.
   */
  private static final int REQUEST_CODE_APPLICATION_SYSTEM_SETTINGS = C.requests.APPLICATION_SYSTEM_SETTINGS;

  protected Logger logger;

  public static NoPermissionsModalFragment newInstance(CustomerType customerType) {
    NoPermissionsModalFragment fragment = new NoPermissionsModalFragment();
    fragment.customerType = customerType;
    return fragment;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.noPermissionsModalFragment_title, getString(R.string.app_name));
  }

  @Override
  protected CharSequence getMessageText() {
    // The "yes" string is formatted into the message and the result is parsed as HTML, so markup
    // in the string resource is rendered.
    return Html.fromHtml(getString(R.string.noPermissionsModalFragment_message, getString(R.string.common_yes)));
  }

  @Override
  protected void onPositiveButtonClick() {
    logger.d("Opening system settings click");
    // Opens the settings page for this app's own package, addressed by a "package:" URI built from
    // getPackageName.
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
    intent.setData(uri);
    // Started from the fragment, so the return arrives in this fragment's onActivityResult.
    startActivityForResult(intent, REQUEST_CODE_APPLICATION_SYSTEM_SETTINGS);
  }

  @Override
  protected void onNegativeButtonClick() {
    // A target fragment, if set, gets the cancel through a direct onActivityResult call with its
    // own target request code. Otherwise the activity result is set before super backs out.
    Fragment targetFragment = getTargetFragment();
    if (targetFragment == null) {
      logger.d("Back button: set activity result - cancelled");
      getActivity().setResult(Activity.RESULT_CANCELED);
    }
    else {
      logger.d("Back button: set fragment result - cancelled");
      targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }
    super.onNegativeButtonClick();
  }

  @Override
  protected int getTitleIconImageResId() {
    return R.drawable.ic_contacts_permission;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
    super.onActivityResult(requestCode, resultCode, data);

    // resultCode is ignored: any return from the settings page is reported as RESULT_OK. The
    // receiver therefore learns only that the user came back, not whether permissions were
    // granted.
    if (requestCode == REQUEST_CODE_APPLICATION_SYSTEM_SETTINGS) {
      Fragment targetFragment = getTargetFragment();
      if (targetFragment == null) {
        getActivity().setResult(Activity.RESULT_OK);
      }
      else {
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
      }
      logger.i("On application system settings result: back");
      // Backs out only after the result is in place, since the back press may finish the activity.
      getActivity().onBackPressed();
    }
  }

}
