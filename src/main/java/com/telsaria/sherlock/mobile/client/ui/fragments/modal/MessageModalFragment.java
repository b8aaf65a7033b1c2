/*
 * Shows a modal with a message, an optional title and title icon, and one confirm button styled by
 * customer type. The newInstance overloads chain down to the two-argument form, which sets message
 * and customerType; the others add title and/or iconResId on top. These fields are saved and
 * restored through MessageModalFragment_Metacode, and the view fields are bound there too.
 * onViewCreated hides the empty parts and decides whether the message keeps link detection.
 * Confirming backs out, and the host activity finishes when the back stack is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import java.util.Iterator;

public class MessageModalFragment extends ChinaFragment {

  protected Logger logger;

  protected String message;
  protected CustomerType customerType;
  protected String title;
  protected int iconResId;

  protected CustomerTypeButton positiveButton;
  protected TextView messageTextView;
  protected ImageView titleIconImageView;
  protected TextView titleTextView;

  /**
   * Builds through the three-argument (icon) overload, which itself goes through the two-argument
   * one; the title is set last.
   */
  public static MessageModalFragment newInstance(int iconResId, String title, String message, CustomerType customerType) {
    MessageModalFragment fragment = newInstance(iconResId, message, customerType);
    fragment.title = title;
    return fragment;
  }

  public static MessageModalFragment newInstance(String title, String message, CustomerType customerType) {
    MessageModalFragment fragment = newInstance(message, customerType);
    fragment.title = title;
    return fragment;
  }

  public static MessageModalFragment newInstance(final int iconResId, String message, CustomerType customerType) {
    MessageModalFragment fragment = newInstance(message, customerType);
    fragment.iconResId = iconResId;
    return fragment;
  }

  public static MessageModalFragment newInstance(String message, CustomerType customerType) {
    MessageModalFragment fragment = new MessageModalFragment();
    fragment.message = message;
    fragment.customerType = customerType;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment__modal_message, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // iconResId is 0 when no icon overload was used, which hides the icon.
    if (iconResId == 0) {
      titleIconImageView.setVisibility(View.GONE);
    }
    else {
      titleIconImageView.setVisibility(View.VISIBLE);
      titleIconImageView.setImageResource(iconResId);
      titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    // A missing or empty title removes the title view entirely rather than showing a blank line.
    if (StringUtils.isEmpty(title)) {
      titleTextView.setVisibility(View.GONE);
    }
    else {
      titleTextView.setVisibility(View.VISIBLE);
      titleTextView.setText(title);
    }

    // Link detection is switched off (mask 0) only when the message has text and contains no phone
    // number, "http" or "www". Otherwise the layout's mask stays. For a null or blank message the
    // test short-circuits, so isPhoneNumberContains never parses null. The mask is changed before
    // setText because TextView applies auto-linking when the text is set.
    if (StringUtils.isNotBlank(message) && !isPhoneNumberContains() &&
            !message.contains("http") && !message.contains("www")) {
      messageTextView.setAutoLinkMask(0);
    }

    messageTextView.setText(message);

    positiveButton.setCustomerType(customerType);
    positiveButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        onPositiveButtonClick();
      }
    });
  }

  /**
   * Parses message with the app's default country code string as the region, so numbers without an
   * international prefix can match. It returns true as soon as libphonenumber yields at least one
   * match.
   */
  private boolean isPhoneNumberContains() {
    String countryCode = getContext().getString(R.string.defaultCountryCode);
    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    Iterator<PhoneNumberMatch> iterator = phoneUtil.findNumbers(message, countryCode).iterator();
    return iterator.hasNext();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Same rule as the other modals: if this was the last back-stack entry, the host activity is
    // finished too.
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      getActivity().finish();
    }
  }

  /**
   * Confirming just backs out; subclasses override this to set a result first and then call it.
   */
  protected void onPositiveButtonClick() {
    logger.d("Confirm button click: back");
    getActivity().onBackPressed();
  }

}
