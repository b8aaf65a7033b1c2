/*
 * Shows a terms-and-conditions message with tappable policy links, a switch that must be on before
 * the confirm button is enabled, and that button, which hands the InitialSettingsDto it was
 * created with back to the host activity as an OK result and finishes it. The settings come in
 * through newInstance, are kept across state saving by the companion metacode, and go back out
 * unchanged. The view fields are filled by that metacode's view lookup, so onViewCreated relies on
 * it having run first.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class TermsAndConditionsModalFragment extends ChinaFragment {

  /**
   * Stores the settings in a field rather than in fragment arguments, so after recreation they
   * come back only through the metacode's Bundle restore.
   */
  public static TermsAndConditionsModalFragment newInstance(InitialSettingsDto initialSettingsDto) {
    TermsAndConditionsModalFragment fragment = new TermsAndConditionsModalFragment();
    fragment.initialSettings = initialSettingsDto;
    return fragment;
  }

  protected InitialSettingsDto initialSettings;

  /**
   * The three view fields are assigned only by the metacode's findViewById lookup and are null
   * until it runs.
   */
  protected CustomFontTextView messageTextView;

  protected SwitchCompat agreeSwitcher;

  protected BottomButton positiveButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment__terms_and_conditions, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // fill text view with message with links
    messageTextView.setText(Html.fromHtml(
        AppUtils.createPrivacyPolicyLink(
            initialSettings,
            getString(R.string.termsAndConditionsModalFragment_message),
            getString(R.string.termsAndConditionsModalFragment_privacyPolicy),
            getString(R.string.termsAndConditionsModalFragment_termsConditions)
        )
    ));
    // enable click on links
    messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

    // add switch listener
    agreeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Keeps the button's enabled state tied to the switch, so the user cannot confirm without
        // agreeing.
        positiveButton.setEnabled(checked);
      }
    });

    // set individual customer type styles to button
    positiveButton.setCustomerType(CustomerType.RETAIL);
    // Applies the individual customer styling, matching the RETAIL customer type set just above.
    positiveButton.setBackgroundResource(R.drawable.selector__customer_type_button_individual);
    // Sets the starting state, because the change listener fires only on later toggles; a switch
    // that starts checked enables the button at once.
    positiveButton.setEnabled(agreeSwitcher.isChecked());

    // return the initial settings as result
    positiveButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        // The result intent carries the settings back under the "INITIAL_SETTINGS" key exactly as
        // they were received.
        Intent intent = new Intent();
        intent.putExtra("INITIAL_SETTINGS", initialSettings);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Destroying this fragment ends its host activity, so the modal never stays open without its
    // content, but not on a configuration change, which recreates it.
    if (!getActivity().isChangingConfigurations()) {
      getActivity().finish();
    }
  }
}
