/*
 * A modal dialog takes a voucher or promo code, asks DiscountActiveModel to validate it, and
 * reacts to the model's task callbacks as its observer. The Done key and the positive button both
 * lead to validateDiscount, which starts the first request. An OK result attaches the code to the
 * job through AddVoucherAction or AddPromoCodeAction and then revalidates all of the job's
 * discounts. An OK answer to that second step returns the job to the host activity and closes the
 * dialog. A failed or non-OK second step runs the same action with null and shows the error.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.jeta.Provider;

public class AddDiscountModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * Booking context that the actions change and that is sent back as the result extra; the
     * metacode retain methods save and restore it with discountType.
     */
    protected JobContext job;

    /**
     * Each fragment instance owns its own model; onCreate and onDestroy attach and detach this
     * fragment as its observer.
     */
    private DiscountActiveModel discountActiveModel = new DiscountActiveModel();

    protected ActionExecutor actionExecutor;

    /**
     * Chooses voucher or promo code for the hint, the title, the validation call and the action
     * run to clear a rejected code.
     */
    protected DiscountType discountType;

    protected RelativeLayout baseLayout;

    protected CustomFontEditText discountEditText;

    protected TextView errorTextView;

    protected Logger logger;

    protected ImageView percentImageView;

    /**
     * Set by the static injection below; newInstance depends on it being assigned before its first
     * call.
     */
    protected static Provider<AddDiscountModalFragment> provider;

    static {
        // Runs once when the class loads, so provider is installed before any newInstance call.
        MetaHelper.injectStatic(AddDiscountModalFragment.class);
    }

    /**
     * Fields are assigned straight onto the instance rather than through an arguments Bundle.
     */
    public static AddDiscountModalFragment newInstance(CustomerType customerType, JobContext jobContext, DiscountType discountType) {
        AddDiscountModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.job = jobContext;
        fragment.discountType = discountType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discountActiveModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        discountActiveModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; otherwise only this
        // observer is detached.
        if (getActivity().isFinishing()) {
            discountActiveModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // RETAIL gets the individual colour, and every other customer type gets the corporate one.
        baseLayout.setBackgroundColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.individual_price_info_layout_color : R.color.corporate_price_info_layout_color));
        percentImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        discountEditText.setCustomerType(customerType);
        // Done on the keyboard runs the same validation as the positive button; returning true
        // consumes that action, and other actions fall through.
        discountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateDiscount();
                    return true;
                }
                return false;
            }
        });
        // The error fades out over 500 ms only once the field is blank; editing non-blank text
        // leaves it visible.
        discountEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(discountEditText.getText().toString())) {
                    errorTextView.animate().alpha(0f).setDuration(500).start();
                }
            }
        });
        discountEditText.setHint(discountType == DiscountType.VOUCHER ?
                R.string.addDiscountFragment_voucherHint : R.string.addDiscountFragment_promoCodeHint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers focus and the keyboard to the view's message queue, after the current
        // lifecycle step has returned.
        discountEditText.post(new Runnable() {
            @Override
            public void run() {
                discountEditText.requestFocus();
                UiHelper.showKeyboard(discountEditText);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(discountType == DiscountType.VOUCHER ? R.string.addDiscountFragment_voucherTitle
                : R.string.addDiscountFragment_promoCodeTitle);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_discount;
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Validate discount click");
        validateDiscount();
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(discountEditText);
        super.onNegativeButtonClick();
    }

    /**
     * Blank input, including whitespace only, only plays the error animation and sends no request.
     * Only the promo code check also passes the job's date.
     */
    private void validateDiscount() {
        String discountCode = discountEditText.getText().toString();
        if (StringUtils.isBlank(discountCode)) {
            UiHelper.startErrorEditTextAnimation(discountEditText, discountEditText);
        } else {
            if (discountType == DiscountType.VOUCHER) {
                discountActiveModel.validateVoucher(customerType, discountCode);
            } else {
                discountActiveModel.validatePromoCode(customerType, discountCode, job.date);
            }
        }
    }

    // Task ids: 50 - validate promo code, 51 - validate voucher, 87 - validate discounts
    @Override
    public void onTaskStarted(int actionId) {
        // The discount revalidation step is not listed here, so the progress started for the first
        // step stays on until a later callback stops it. The error is hidden at once when a new
        // request starts.
        switch (actionId) {
            case C.tasks.VALIDATE_PROMO_CODE:
            case C.tasks.VALIDATE_VOUCHER:
                startProgress();
                errorTextView.setAlpha(0f);
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // For the first step, an OK status keeps progress running into validateDiscounts, while
        // any other status stops progress and fades in the server's message.
        switch (actionId) {
            case C.tasks.VALIDATE_PROMO_CODE:
            case C.tasks.VALIDATE_VOUCHER:
                // Which subclass the response is cast to depends on actionId, so these task ids
                // must match the calls made in validateDiscount.
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (actionId == C.tasks.VALIDATE_VOUCHER) {
                        logger.i("On validate voucher result: add voucher");
                        actionExecutor.execute(new AddVoucherAction(job, ((ValidateVoucherResponse) response).voucher));
                    } else {
                        logger.i("On validate promo code result: add promo code");
                        actionExecutor.execute(new AddPromoCodeAction(job, ((ValidatePromoCodeResponse) response).promoCode));
                    }
                    logger.i("Validate discounts");
                    discountActiveModel.validateDiscounts(job, customerType);
                } else {
                    logger.i("On validate error (errorMessage: \"%s\")", response.errorMessage);
                    stopProgress();
                    errorTextView.setText(response.errorMessage);
                    errorTextView.animate().alpha(1f).setDuration(500).start();
                }
                break;
            // An OK revalidation saves and closes. Otherwise the code just added is cleared by
            // running the action with null, and the host activity, which must implement
            // ActivityDialogProvider, shows the message.
            case C.tasks.VALIDATE_DISCOUNTS:
                stopProgress();
                ValidateDiscountResponse discountResponse = (ValidateDiscountResponse) result.value;
                if (discountResponse.status == ResponseStatus.OK) {
                    logger.i("On validate discounts result: save and close");
                    saveAndCloseFragment();
                } else {
                    if (discountType == DiscountType.VOUCHER) {
                        logger.i("On validate voucher error: add voucher (errorMessage: \"%s\")", discountResponse.errorMessage);
                        actionExecutor.execute(new AddVoucherAction(job, null));
                    } else {
                        logger.i("On validate promo code error: add promo code (errorMessage: \"%s\")", discountResponse.errorMessage);
                        actionExecutor.execute(new AddPromoCodeAction(job, null));
                    }
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(discountResponse.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        // Progress stops for every failed task id. Only a failed revalidation clears the code that
        // was added after the first step.
        stopProgress();
        onCheckWsConnectionProblem(result);
        switch (actionId) {
            case C.tasks.VALIDATE_DISCOUNTS:
                if (discountType == DiscountType.VOUCHER) {
                    actionExecutor.execute(new AddVoucherAction(job, null));
                } else {
                    actionExecutor.execute(new AddPromoCodeAction(job, null));
                }
                break;
        }
    }

    /**
     * The job goes back under "JOB_CONTEXT" with RESULT_OK. A back stack with two or more entries
     * finishes the whole activity; with one or zero entries, onBackPressed pops the dialog.
     */
    protected void saveAndCloseFragment() {
        logger.i("Close dialog with result - OK");
        Intent result = new Intent();
        result.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(Activity.RESULT_OK, result);
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().finish();
        } else {
            getActivity().onBackPressed();
        }
    }
}
