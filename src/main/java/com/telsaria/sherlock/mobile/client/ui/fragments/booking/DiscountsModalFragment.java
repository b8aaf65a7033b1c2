/*
 * Shows a modal menu of discount kinds (promo code, voucher, loyalty card) for one customer type
 * and sends each choice to its next screen. The booking settings fetched through the action
 * executor decide which items appear, and customerType also picks the colour scheme. Most choices
 * replace the activity's fragment container with a follow-up screen and put this menu on the back
 * stack. A single available loyalty card is instead applied to the job at once and returned as an
 * OK result. Instances come from the static provider, which static injection fills during class
 * initialisation, and newInstance then sets customerType and job for every handler to use.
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
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;

import java.util.List;

import org.brooth.jeta.Provider;

public class DiscountsModalFragment extends BaseMenuModalFragment {

    /**
     * Assigned by the static injection in the static block; newInstance obtains every instance
     * through it rather than through a constructor.
     */
    protected static Provider<DiscountsModalFragment> provider;

    /**
     * Chooses the settings, voucher and loyalty-card queries and colours, and is passed on to each
     * follow-up screen; saved and restored together with job by the companion retain code.
     */
    protected CustomerType customerType;
    /**
     * Booking context handed to each follow-up screen and returned under "JOB_CONTEXT" when a
     * loyalty card is applied directly.
     */
    protected JobContext job;

    /**
     * Named logger assigned by the companion logger binding.
     */
    protected Logger logger;

    /**
     * Runs the settings, voucher and loyalty-card actions; execute returns each result directly
     * and it is used on the next line.
     */
    protected ActionExecutor actionExecutor;

    static {
        // Runs once when the class is initialised, so the provider is assigned before any
        // newInstance call.
        MetaHelper.injectStatic(DiscountsModalFragment.class);
    }

    /**
     * The fields are set on the instance, not through an arguments bundle, so they survive
     * recreation only through the retain save and restore.
     */
    public static DiscountsModalFragment newInstance(CustomerType customerType, JobContext job) {
        DiscountsModalFragment instance = provider.get();
        instance.customerType = customerType;
        instance.job = job;

        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.discountsFragment_title);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                // Goes back without setting a result, which closes the menu without choosing a
                // discount.
                getActivity().onBackPressed();
            }
        });
        // RETAIL uses the individual colour; every other customer type falls back to the corporate
        // colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the window resize when the keyboard is shown, which the follow-up entry screens in
        // the same container rely on; the mode is set on the activity's window, not only on this
        // fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void addMenuItems(LinearLayout containerLayout) {
        DiscountSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType)).discountSettings;

        int iconBackgroundColorResId = customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color;

        // Items are added in a fixed order (promo code, voucher, loyalty card), each only when its
        // flag is set; with all three flags false the menu is empty.
        if (settings.promoCodesUsed) {
            addMenuItem(containerLayout, R.string.discountsFragment_promoCode, R.drawable.ic_discount_promo_code,
                    iconBackgroundColorResId, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Open add promo code screen");
                    openAddPromoCodeScreen();
                }
            });
        }
        if (settings.vouchersUsed) {
            addMenuItem(containerLayout, R.string.discountsFragment_voucher, R.drawable.ic_discount_voucher,
                    iconBackgroundColorResId, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Open add voucher screen");
                    openAddVoucherScreen();
                }
            });
        }
        if (settings.loyaltyCardsUsed) {
            addMenuItem(containerLayout, R.string.discountsFragment_loyaltyCard, R.drawable.ic_discount_loyalty_card,
                    iconBackgroundColorResId, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Open add loyalty card screen");
                    openAddLoyaltyCardScreen();
                }
            });
        }
    }

    protected void openAddPromoCodeScreen() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Animations must be set before replace, because they apply only to operations added
        // afterwards: enter slides up, exit slides right to left, and on back the menu slides in
        // left to right while the entry screen slides out to the bottom.
        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer,
                AddDiscountModalFragment.newInstance(customerType, job, DiscountType.PROMO_CODE));
        // Keeps this menu on the back stack so going back from the entry screen returns here.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    protected void openAddVoucherScreen() {
        // Uses a raw List; if it holds any vouchers a list to pick from is shown, otherwise the
        // manual entry screen opens with DiscountType.VOUCHER.
        List availableVouchers = actionExecutor.execute(new GetAvailableVouchersAction(customerType));
        if (ArrayUtils.isNotEmpty(availableVouchers)) {
            logger.i("Show vouchers list dialog");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Horizontal slide in both directions for the list screen, unlike the bottom slide
            // used for manual entry.
            fragmentTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
            fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer,
                    VoucherListModalFragment.newInstance(customerType, availableVouchers, job));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            logger.i("Show add discount dialog");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
            fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer,
                    AddDiscountModalFragment.newInstance(customerType, job, DiscountType.VOUCHER));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    protected void openAddLoyaltyCardScreen() {
        List<LoyaltyCard> loyaltyCards = actionExecutor.execute(new GetAvailableLoyaltyCardsAction(customerType));
        // With exactly one card there is nothing to choose, so it is applied at once; with zero or
        // two or more cards the list screen is shown with whatever the query returned.
        if (loyaltyCards.size() == 1) {
            logger.i("openAddLoyaltyCardScreen: back with result - OK");

            // The card is added before the result intent is built, so the job put into the result
            // is the one this action was run with.
            actionExecutor.execute(new AddLoyaltyCardAction(job, loyaltyCards.get(0)));

            Intent data = new Intent();
            data.putExtra("JOB_CONTEXT", job);
            // The result is set on the activity first and back is pressed afterwards.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
        } else {
            logger.i("openAddLoyaltyCardScreen: show loyalty card list dialog");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
            fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer,
                    LoyaltyCardListModalFragment.newInstance(customerType, loyaltyCards, job));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
