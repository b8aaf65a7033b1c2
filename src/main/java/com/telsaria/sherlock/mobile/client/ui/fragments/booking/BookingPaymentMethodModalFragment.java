/*
 * Shows a modal menu of booking payment types, with the color set by customer type, and sends each
 * tap to one outcome: a saved-card list or add-card screen, a PayPal account list, an unavailable
 * message, or a RESULT_OK intent that hands the chosen type back to the activity. The static
 * factory sets customer type, job, payment types and cards straight on fields, and the companion
 * metacode saves and restores them across recreation. The same metacode sets the logger and action
 * executor. Follow-up screens replace the same activity container and join the back stack, so
 * pressing back returns to this menu.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

public class BookingPaymentMethodModalFragment extends BaseMenuModalFragment {

    /**
     * Intent extra key under which every RESULT_OK path returns the selected PaymentType.
     */
    protected static final String PAYMENT_METHOD_KEY = "PAYMENT_METHOD";

    /**
     * Runs the card-settings and PayPal-account actions, and its execute call returns the result
     * directly. Set by the metacode's inject, and needed before any card or PayPal tap.
     */
    protected ActionExecutor actionExecutor;

    protected Logger logger;

    protected JobContext job;

    /**
     * Saved cards. If this is null or empty, the card path opens the add-card screen instead of
     * the card list, or returns the type directly.
     */
    protected ArrayList<CreditCardDto> creditCards;

    protected ArrayList<PaymentType> paymentTypes;

    protected CustomerType customerType;

    /**
     * Fields are assigned directly instead of through an arguments bundle, so they survive
     * recreation only through the metacode's retain save and restore. The lists are stored by
     * reference.
     */
    public static BookingPaymentMethodModalFragment newInstance(
            CustomerType customerType,
            JobContext job,
            ArrayList<PaymentType> paymentTypes,
            ArrayList<CreditCardDto> creditCards) {
        BookingPaymentMethodModalFragment fragment = new BookingPaymentMethodModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.paymentTypes = paymentTypes;
        fragment.creditCards = creditCards;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.selectPaymentFragment_title);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                requireActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual color, and any other value, including null, gets the
        // corporate color, the same rule getPaymentIconColorResId uses.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the layout is
        // resized rather than covered.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void addMenuItems(LinearLayout containerLayout) {
        // Adds one row per payment type in list order. Unavailable types are still added, with
        // their available flag passed in, and a tap on them reaches onPaymentTypeUnavailable. A
        // null paymentTypes list throws here.
        for (PaymentType paymentType : paymentTypes) {
            addMenuItem(
                    containerLayout,
                    paymentType.name,
                    getPaymentIconResId(paymentType),
                    getPaymentIconColorResId(),
                    paymentType.available,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View view) {
                            onPaymentClick(paymentType);
                        }
                    }
            );
        }
    }

    /**
     * Checks run in a fixed order: availability, then the creditCardsAvailable flag (null counts
     * as false), then the PayPal code, then the fallback. A type flagged for cards takes the card
     * path even if its code is PayPal.
     */
    private void onPaymentClick(PaymentType paymentType) {
        if (paymentType.available) {
            if (Boolean.TRUE.equals(paymentType.creditCardsAvailable)) {
                onCreditCardSelected(paymentType);
            } else if (AppUtils.isPayPalPayment(paymentType.code)) {
                onPayPalSelected(paymentType);
            } else {
                onOtherPaymentTypeSelected(paymentType);
            }
        } else {
            onPaymentTypeUnavailable(paymentType);
        }
    }

    private void onCreditCardSelected(PaymentType paymentType) {
        CreditCardSettings settings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));

        // Card dialogs are shown unless the EPP-all provider is used, or there are no saved cards while a card gateway provider is set
        boolean useClientAppDialogs =
                !settings.isEppAllProvider() && (!ArrayUtils.isEmpty(creditCards) || !settings.isMasterCardGateEnabled()
                        && !settings.isStripeProvider() && !settings.isCaymanProvider() && !settings.isEppNewProvider());

        // Since && binds tighter than ||, saved cards alone enable the dialogs unless EPP-all is
        // on. For example, with EPP-all off, no saved cards and Stripe set, the value is false, so
        // the type is returned directly without any card screen.
        if (useClientAppDialogs) {
            // Replaces the content of baseActionActivity_fragmentContainer. addToBackStack lets
            // back return to this menu, and the list screen slides sideways while the add-card
            // screen slides up.
            FragmentManager targetFragmentManager = getParentFragmentManager();
            FragmentTransaction targetTransaction = targetFragmentManager.beginTransaction();
            if (ArrayUtils.isNotEmpty(creditCards)) {
                logger.d("Payment method selected: show select credit card dialog");
                targetTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                targetTransaction.replace(R.id.baseActionActivity_fragmentContainer, CreditCardListModalFragment.newInstance(customerType, paymentType, creditCards, settings));
            } else {
                logger.d("Payment method selected: show add credit card dialog");
                targetTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                // cvcRequiredForNewCreditCards is unboxed here, so it must be non-null on card
                // types that have no saved cards, or a NullPointerException follows.
                targetTransaction.replace(R.id.baseActionActivity_fragmentContainer, AddCreditCardModalFragment.newInstance(customerType, paymentType, paymentType.cvcRequiredForNewCreditCards.booleanValue()));
            }
            targetTransaction.addToBackStack(null);
            targetTransaction.commit();
        } else {
            logger.d("Payment method selected: back with result - OK");
            // The result is set before onBackPressed because an activity delivers its result only
            // when it finishes, so it must already be in place.
            Intent data = new Intent();
            data.putExtra(PAYMENT_METHOD_KEY, paymentType);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().onBackPressed();
        }
    }

    private void onPayPalSelected(PaymentType paymentType) {
        // An empty or null account list skips the choice screen and returns the PayPal type
        // directly. The raw list goes unchanged to PayPalAccountListModalFragment.
        List accounts = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
        if (ArrayUtils.isNotEmpty(accounts)) {
            logger.d("Payment method selected: show select PayPal account dialog");
            // Like the card path, this replaces the activity container and joins the back stack,
            // but it gets the manager through getFragmentManager.
            FragmentManager targetFragmentManager = getFragmentManager();
            FragmentTransaction targetTransaction = targetFragmentManager.beginTransaction();
            targetTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
            targetTransaction.replace(R.id.baseActionActivity_fragmentContainer, PayPalAccountListModalFragment.newInstance(customerType, paymentType, accounts));
            targetTransaction.addToBackStack(null);
            targetTransaction.commit();
        } else {
            logger.d("Payment method selected: PayPal selected; back with result - OK");
            Intent data = new Intent();
            data.putExtra(PAYMENT_METHOD_KEY, paymentType);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().onBackPressed();
        }
    }

    private void onOtherPaymentTypeSelected(PaymentType paymentType) {
        logger.d("Payment method selected: back with result - OK (paymentType = %s)", paymentType);
        Intent data = new Intent();
        data.putExtra(PAYMENT_METHOD_KEY, paymentType);
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().onBackPressed();
    }

    private void onPaymentTypeUnavailable(PaymentType paymentType) {
        logger.d("Payment method selected: unsupported");
        // A blank server message falls back to the generic unsupported text. The host activity
        // must implement ActivityDialogProvider, or the cast throws ClassCastException.
        String errMessage = StringUtils.isBlank(paymentType.unavailableMessage) ? getString(R.string.selectPaymentFragment_paymentTypeUnsupportedMsg) : paymentType.unavailableMessage;
        ((ActivityDialogProvider) requireActivity()).showMessageFragment(errMessage);
    }

    private int getPaymentIconResId(PaymentType paymentType) {
        // Upper-casing makes matching case-insensitive, so "pay_pal" gets the PayPal icon. Unknown
        // codes get the cash icon, and a null code throws.
        switch (paymentType.code.toUpperCase()) {
            case "CASH":
                return R.drawable.ic_payment_type_cash;
            case "CREDIT_CARD":
                return R.drawable.ic_payment_type_credit_card;
            case "INVOICE":
                return R.drawable.ic_payment_type_invoice;
            case "PAY_PAL":
                return R.drawable.ic_payment_type_paypal;
            case "POS":
                return R.drawable.ic_payment_type_pos;
            default:
                return R.drawable.ic_payment_type_cash;
        }
    }

    private int getPaymentIconColorResId() {
        return customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color;
    }

}
