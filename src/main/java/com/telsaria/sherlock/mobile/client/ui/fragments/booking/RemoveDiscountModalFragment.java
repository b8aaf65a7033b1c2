/*
 * Shows one discount already applied to a job (a loyalty card, a voucher or a promo code) and lets
 * the user remove it. newInstance stores the customer type, the job and the discount type.
 * onViewCreated then tints the screen by customer type, fills the title, number and message from
 * the matching part of the job, and wires the close and remove buttons. Removing runs the matching
 * add action with a null value, hands the job back to the host activity as an OK result, and goes
 * back. RemoveDiscountModalFragment_Metacode assigns the views, logger and action executor, and
 * also saves and restores the job and discount type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class RemoveDiscountModalFragment extends BaseModalFragment {

    /**
     * The metacode's inject sets this only when the scope is a ChinaAppScope; the remove click
     * uses it.
     */
    protected ActionExecutor actionExecutor;
    protected Logger logger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_remove_discount, container, false);
    }

    /**
     * Chooses which of job's loyaltyCard, voucher or promoCode is read, and which add action runs
     * on removal.
     */
    protected DiscountType discountType;
    protected JobContext job;

    protected TextView messageTextView;
    protected TextView removeButtonTextView;
    protected TextView discountTextView;
    protected ImageView percentImageView;
    protected RelativeLayout baseLayout;
    protected RelativeLayout removeButtonLayout;
    protected ToolbarView toolbarView;

    /**
     * Assigns the fields directly on the new instance, with no arguments Bundle. The metacode's
     * retain save and restore keep job and discountType across recreation. customerType is an
     * inherited field, since this class does not declare it.
     */
    public static RemoveDiscountModalFragment newInstance(CustomerType customerType,
                                                          JobContext job,
                                                          DiscountType discountType) {
        RemoveDiscountModalFragment fragment = new RemoveDiscountModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.discountType = discountType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close acts like the system back, so the host activity decides what follows; unlike the
        // remove path, no result is set here.
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL picks the individual colors; any other customer type, including null, picks the
        // corporate ones.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);
        baseLayout.setBackgroundColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_price_info_layout_color : R.color.corporate_price_info_layout_color));
        percentImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Any type that is neither LOYALTY_CARD nor VOUCHER falls to the promo code branch, which
        // reads job.promoCode. The job member for the chosen branch must be non-null, or these
        // reads fail.
        if (discountType == DiscountType.LOYALTY_CARD) {
            toolbarView.setTitleText(R.string.removeDiscountFragment_titleLoyaltyCard);
            discountTextView.setText(job.loyaltyCard.number);
            // Loyalty card and promo code discounts pass through the percent format string first,
            // so the bolded part includes what that format adds; the voucher discount string is
            // used as is.
            setDiscountMessageText(getString(R.string.removeDiscountFragment_messageLoyaltyCard), getString(R.string.removeDiscountFragment_messagePercentFormat, job.loyaltyCard.discount));
            removeButtonTextView.setText(R.string.removeDiscountFragment_removeLoyaltyCard);
        } else if (discountType == DiscountType.VOUCHER) {
            toolbarView.setTitleText(R.string.removeDiscountFragment_titleVoucher);
            discountTextView.setText(job.voucher.number);
            setDiscountMessageText(getString(R.string.removeDiscountFragment_messageVoucher), job.voucher.discount);
            removeButtonTextView.setText(R.string.removeDiscountFragment_removeVoucher);
        } else {
            toolbarView.setTitleText(R.string.removeDiscountFragment_titlePromoCode);
            discountTextView.setText(job.promoCode.number);
            setDiscountMessageText(getString(R.string.removeDiscountFragment_messagePromoCode), getString(R.string.removeDiscountFragment_messagePercentFormat, job.promoCode.discount));
            removeButtonTextView.setText(R.string.removeDiscountFragment_removePromoCode);
        }

        // Here the fallback is the voucher action: PROMO_CODE and LOYALTY_CARD are matched
        // explicitly, and every other type runs AddVoucherAction.
        removeButtonLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Remove button click: back with result - OK; (discount type = %s)", discountType);
                if (discountType == DiscountType.PROMO_CODE) {
                    // Each action gets the same job, with null in place of a code or card.
                    actionExecutor.execute(new AddPromoCodeAction(job, null));
                } else if (discountType == DiscountType.LOYALTY_CARD) {
                    actionExecutor.execute(new AddLoyaltyCardAction(job, null));
                } else {
                    actionExecutor.execute(new AddVoucherAction(job, null));
                }
                // The result is set before going back, so it is already in place if going back
                // finishes the activity.
                Intent intent = new Intent();
                // The job goes in as a Serializable extra under the key "JOB_CONTEXT".
                intent.putExtra("JOB_CONTEXT", job);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Formats message with discount in its %s slot, then bolds from the first occurrence of
     * discount up to one character past its end. For example, message "Save %s now" with discount
     * "10%" gives "Save 10% now". indexOf is 5 and the end is 5 + 3 + 1 = 9, so "10% " is bold,
     * including the following space.
     */
    private void setDiscountMessageText(String message, String discount) {
        String resultMessage = String.format(message, discount);
        SpannableStringBuilder builder = new SpannableStringBuilder(resultMessage);
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        builder.setSpan(boldSpan, resultMessage.indexOf(discount), resultMessage.indexOf(discount) + discount.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        messageTextView.setText(builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no back stack entries remain, the host activity is finished rather than left
        // without this modal.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }
}
