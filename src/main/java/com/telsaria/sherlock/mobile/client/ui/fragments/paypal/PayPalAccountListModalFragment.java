/*
 * Offers a list of PayPal accounts plus an add button inside a modal built on the base list
 * fragment, which supplies the title and add-button text from this class. The base fragment asks
 * for an adapter, then for data, which is the account list fixed at creation. Picking a row and
 * pressing the add button both end in selectPayPalAccount, which returns the payment type with the
 * chosen account, or with none for the add button, then finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.app.Activity;
import android.content.Intent;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple list with the given PayPal accounts.
 * Selecting an account returns it with result code 'Ok'.
 * 'Add new account' button returns result code 'Ok' without an account.
 */
public class PayPalAccountListModalFragment extends BaseListWithAddButtonModalFragment {

  public static PayPalAccountListModalFragment newInstance(CustomerType customerType, PaymentType paymentType,
                                                          List<PayPalAccount> accounts) {
    PayPalAccountListModalFragment fragment = new PayPalAccountListModalFragment();
    fragment.customerType = customerType;
    fragment.paymentType = paymentType;
    // Copies into an ArrayList, so later changes to the caller's list do not reach the fragment
    // and the field has the type the Bundle retain stores.
    fragment.accounts = new ArrayList<>(accounts);
    return fragment;
  }

  /**
   * Assigned by the metacode's applyLogger, not in this class.
   */
  protected Logger logger;
  protected PaymentType paymentType;
  protected ArrayList<PayPalAccount> accounts;

  @Override
  protected int getTitleResId() {
    return R.string.payPalAccountListFragment_title;
  }

  @Override
  protected int getAddButtonTextResId() {
    return R.string.payPalAccountListFragment_addAccountButton;
  }

  @Override
  protected void performLoadData() {
    ((PayPalAccountAdapter) adapter).setData(accounts);
  }

  @Override
  protected void onAddButtonClick() {
    logger.d("Add PayPal account button click: back with result OK");
    // A null account in the result tells the caller to add a new account instead of using an
    // existing one.
    selectPayPalAccount(null);
  }

  @Override
  protected BaseRecyclerAdapter initAdapter() {
    return new PayPalAccountAdapter(new OnListItemSelectedListener<PayPalAccount>() {
      @Override
      public void onItemSelected(PayPalAccount payPalAccount) {
        logger.d("PayPal account selected");
        selectPayPalAccount(payPalAccount);
      }
    });
  }

  private void selectPayPalAccount(PayPalAccount account) {
    logger.i("selectPayPalAccount: back with result - OK");
    Intent intent = new Intent();
    // The payment type goes back unchanged on both paths; only the account extra differs.
    intent.putExtra("PAYMENT_METHOD", paymentType);
    intent.putExtra("PAYPAL_ACCOUNT", account);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }
}
