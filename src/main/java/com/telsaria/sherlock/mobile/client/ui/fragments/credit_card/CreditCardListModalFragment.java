/*
 * Shows a modal list of saved credit cards and returns the choice to the hosting activity as its
 * result. newInstance sets the retained fields, and performLoadData hands the card list to the
 * adapter. Selecting a card ends in selectCreditCard, which sets RESULT_OK and finishes the
 * activity. With certain provider flags the add button does the same without a card. Otherwise the
 * add button replaces this fragment with AddCreditCardModalFragment on the back stack.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.util.ArrayList;

public class CreditCardListModalFragment extends BaseListWithAddButtonModalFragment {

  @Log
  protected Logger logger;

  @Inject
  protected ActionExecutor actionExecutor;

  @Retain
  protected PaymentType paymentType;
  @Retain
  protected CreditCardSettings creditCardSettings;
  @Retain
  protected ArrayList<CreditCardDto> creditCards;

  public static CreditCardListModalFragment newInstance(CustomerType customerType,
                                                        PaymentType paymentType,
                                                        ArrayList<CreditCardDto> creditCards,
                                                        CreditCardSettings creditCardSettings) {
      CreditCardListModalFragment fragment = new CreditCardListModalFragment();
      fragment.customerType = customerType;
      fragment.paymentType = paymentType;
      fragment.creditCards = creditCards;
      fragment.creditCardSettings = creditCardSettings;
      return fragment;
  }

    @Override
    protected int getTitleResId() {
      return R.string.creditCardListFragment_title;
    }

    @Override
    protected int getAddButtonTextResId() {
      return R.string.creditCardListFragment_addCreditCardButton;
    }

    /**
     * The cast requires initAdapter to keep returning a CreditCardListAdapter; creditCards is
     * passed as is, even when null.
     */
    @Override
    protected void performLoadData() {
      ((CreditCardListAdapter) adapter).setData(creditCards);
    }

    @Override
    protected void onAddButtonClick() {
      // If any of these four provider flags is set, the add button returns RESULT_OK with only the
      // payment type, the same result as selectCreditCard(null). Otherwise an in-app card form is
      // opened.
      if (creditCardSettings.isEppNewProvider() || creditCardSettings.isMasterCardGateEnabled()
          || creditCardSettings.isStripeProvider() || creditCardSettings.isCaymanProvider()) {
        logger.d("Add credit card button click: back with result OK");
        selectCreditCard(null);
      } else {
        logger.d("Add credit card button click");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        // The form takes over the activity's container and is added to the back stack, so Back
        // returns to this list. The four animations apply to enter, exit, pop-enter and pop-exit,
        // in that order.
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
            AddCreditCardModalFragment.newInstance(customerType, paymentType, paymentType.cvcRequiredForNewCreditCards));
        transaction.addToBackStack(null);
        transaction.commit();
      }
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
      return new CreditCardListAdapter(new OnListItemSelectedListener<CreditCardDto>() {
        @Override
        public void onItemSelected(CreditCardDto item) {
          logger.d("Credit card selected: back with result - OK");
          selectCreditCard(item);
        }
      });
    }

  /**
   * A null card puts only PAYMENT_METHOD into the result; a non-null card also adds CREDIT_CARD.
   * This needs an attached activity, since the result is set on getActivity() and the activity is
   * then finished.
   */
  private void selectCreditCard(CreditCardDto creditCard) {
    logger.i("selectCreditCard: back with result - OK");
    Intent result = new Intent();
    result.putExtra("PAYMENT_METHOD", paymentType);
    if (creditCard != null)
      result.putExtra("CREDIT_CARD", creditCard);
    getActivity().setResult(Activity.RESULT_OK, result);
    getActivity().finish();

  }
}
