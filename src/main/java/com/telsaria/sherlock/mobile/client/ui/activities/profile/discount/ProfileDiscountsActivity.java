/*
 * Builds the profile discounts screen: an optional box for entering an invitation code, and a row
 * for each discount kind enabled in the booking settings and preferences. Tapping a voucher or
 * loyalty card row opens the discount list activity with that type. Tapping the referral row opens
 * the referral program activity, but only after a referral code has been loaded. Work runs through
 * DiscountActiveModel, and its results return through the ActiveModel.Observer callbacks, switched
 * on task keys from C.tasks. The model is registered in onCreate, unregistered in onDestroy and
 * released only when the activity is really finishing. A global layout listener infers keyboard
 * visibility and drives the submit buttons fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

public class ProfileDiscountsActivity extends BaseFragmentActivity implements
        ActiveModel.Observer, SubmitButtonsFragment.OnClickListener {

    protected RelativeLayout baseLayout;

    protected LinearLayout enterCodeLayout;

    protected CustomFontEditText enterCodeEditText;

    protected NestedScrollView scrollView;

    protected View enterCodeEditTextDivider;

    private SubmitButtonsFragment submitButtonsFragment;

    protected LinearLayout discountListLayout;

    protected CityProfileHeaderView2 cityProfileHeaderView;

    protected Logger logger;

    protected ActionExecutor actionExecutor;

    protected SharedPreferences prefs;

    protected ToolbarView toolbarView;

    /**
     * Target class for the referral program Intent; it must be set before a referral row is tapped
     * or a code load completes with the open flag raised.
     */
    protected Class<? extends ProfileReferralProgramActivity> profileReferralProgramActivityClass;

    /**
     * Target class for voucher and loyalty card rows; the launched activity reads the
     * "DISCOUNT_TYPE" extra that startDiscountListActivity puts on the Intent.
     */
    protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;

    /**
     * Stays null until a LOAD_REFERRAL_CODE task succeeds with status OK. The referral row click
     * uses it to choose between launching at once and loading first.
     */
    private ReferralCodeDto referralCode;

    /**
     * While true, hiding the keyboard wipes the typed code. onPositiveButtonClick sets it to false
     * so a submitted code survives the keyboard closing, and onShowKeyboard sets it back to true.
     */
    private boolean isClearInvitationCode = true;

    private DiscountActiveModel discountActiveModel;

    /**
     * Records that the user tapped the referral row before the code was available. The
     * LOAD_REFERRAL_CODE success handler clears it, hides the row spinner and then launches the
     * referral screen.
     */
    private boolean openReferralProgramActivity = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discountActiveModel = new DiscountActiveModel();
        // Registering here means task callbacks reach this activity. onDestroy always unregisters,
        // but only calls release when isFinishing(), so a configuration change does not release
        // the model.
        discountActiveModel.registerObserver(this);

    }

    @Override
    protected void initViews() {
        logger.d("initViews()");
        setContentView(R.layout.activity__profile_discounts);
        super.initViews();
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // Looked up from the inflated layout, so initViews must have set the content first; the
        // keyboard and back handlers call into this fragment.
        submitButtonsFragment =
                (SubmitButtonsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.submit_buttons_fragment);
    }

    @Override
    public void finish() {
        logger.d("finish");
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        logger.d("updateViews()");

        UiHelper.setSystemBarTheme(this, false);
        final int customerTypePrimaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("toolbar: back");
                onBackPressed();
            }
        });
        toolbarView.setCustomerTypeColor(customerTypePrimaryColor);

        cityProfileHeaderView.setCustomerType(customerType);
        enterCodeEditText.setCustomerType(customerType);

        updateEnterCodeLayout();
        addDiscountViews(customerTypePrimaryColor);

        // Loads the referral code ahead of time, so a later referral row tap can usually open the
        // referral screen at once instead of waiting.
        discountActiveModel.loadReferralCode();
    }

    @Override
    protected void onDestroy() {
        logger.d("onDestroy()");
        discountActiveModel.unregisterObserver(this);
        if (isFinishing()) {
            discountActiveModel.release();
        }
        super.onDestroy();
    }

    private void updateEnterCodeLayout() {
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        // A null settings object, or canEnterReferralCode being false, hides the whole entry
        // layout, and none of the listeners below are attached.
        if (bookingSettings != null && bookingSettings.canEnterReferralCode) {
            enterCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done key submits just like the positive button; returning
                    // true marks the action as handled, and other actions fall through.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onPositiveButtonClick();
                        return true;
                    }
                    return false;
                }
            });

            enterCodeEditText.addTextChangedListener(new TextChangedAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // Any edit resets the divider to its normal colour, which undoes the error
                    // colour set by onPositiveButtonClick for an empty code.
                    enterCodeEditTextDivider.setBackgroundColor(
                            ContextCompat.getColor(ProfileDiscountsActivity.this, R.color.divider));
                }
            });

            // This listener fires on every layout pass, not only when the keyboard opens or
            // closes, so the hide and show handlers run many times in a row.
            baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    baseLayout.getWindowVisibleDisplayFrame(r);
                    int rootViewHeight = baseLayout.getRootView().getHeight();
                    // keyboard is considered hidden while it covers at most 15% of the root view
                    int heightDiff = rootViewHeight - r.bottom;
                    if (heightDiff <= rootViewHeight * 0.15) {
                        onHideKeyboard();
                    } else {
                        onShowKeyboard();
                    }
                }
            });
        } else {
            enterCodeLayout.setVisibility(View.GONE);
        }
    }

    private void addDiscountViews(int customerColorId) {
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        DiscountSettings discountSettings = bookingSettings.discountSettings;

        ArrayList<DiscountType> discountTypes = new ArrayList<>();
        // The referral row appears only for RETAIL customers. A missing "REFERRAL_PROGRAM_ENABLED"
        // preference counts as enabled. The order of the adds sets the row order: referral,
        // voucher, loyalty card.
        if (customerType == CustomerType.RETAIL && prefs.getBoolean("REFERRAL_PROGRAM_ENABLED", true)) {
            discountTypes.add(DiscountType.REFERRAL_PROGRAM);
        }

        if (discountSettings.vouchersUsed) {
            discountTypes.add(DiscountType.VOUCHER);
        }
        if (discountSettings.loyaltyCardsUsed) {
            discountTypes.add(DiscountType.LOYALTY_CARD);
        }

        // Clearing first keeps repeated updateViews calls from stacking duplicate rows.
        discountListLayout.removeAllViews();
        for (final DiscountType discountType : discountTypes) {
            View discountItemLayout = View.inflate(this, R.layout
                    .layout__item_profile_discount, null);
            // The tag lets onTaskSucceeded find the referral row with findViewWithTag and hide its
            // spinner once the code arrives.
            discountItemLayout.setTag(discountType);
            AppCompatImageView discountIconImageView =
                    (AppCompatImageView) discountItemLayout.findViewById(R.id.profileDiscountItemLayout_iconImageView);
            CustomFontTextView discountTypeTextView =
                    (CustomFontTextView) discountItemLayout.findViewById(R.id.profileDiscountItemLayout_textView);

            // discountTypes only ever holds the three types handled below, so every row gets a
            // real text and icon; the zeros are just initial values.
            int discountNameTextResId = 0;
            int discountNameDrawableResId = 0;
            switch(discountType) {
                case REFERRAL_PROGRAM:
                    discountNameTextResId = R.string.profileDiscountsActivity_inviteFriends;
                    discountNameDrawableResId = R.drawable.ic_profile_discount_referral_program;
                    break;
                case VOUCHER:
                    discountNameTextResId = R.string.profileDiscountsActivity_vouchers;
                    discountNameDrawableResId = R.drawable.ic_profile_discount_voucher;
                    break;
                case LOYALTY_CARD:
                    discountNameTextResId = R.string.profileDiscountsActivity_loyaltyCards;
                    discountNameDrawableResId = R.drawable.ic_profile_discount_loyalty_card;
                    break;
            }
            discountTypeTextView.setText(discountNameTextResId);
            discountIconImageView.setImageResource(discountNameDrawableResId);
            // customerColorId holds the colour value from getCustomerTypePrimaryColor, so the icon
            // is tinted in the customer type colour.
            discountIconImageView.setColorFilter(customerColorId);

            discountItemLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // With a referral code already loaded, the screen opens directly. Otherwise,
                    // this row's spinner is shown and a load is requested, and onTaskSucceeded
                    // finishes the launch when the load comes back OK.
                    if (discountType == DiscountType.REFERRAL_PROGRAM) {
                        if (referralCode != null) {
                            startReferralProgramActivity();
                        } else {
                            openReferralProgramActivity = true;
                            updateProgressBarVisibility(v, true);
                            discountActiveModel.loadReferralCode();
                        }
                    } else {
                        startDiscountListActivity(discountType);
                    }
                }
            });

            discountListLayout.addView(discountItemLayout);
        }
    }

    private void updateProgressBarVisibility(View discountLayout, boolean isProgressVisible) {
        // The arrow uses INVISIBLE rather than GONE, so the row keeps its layout while the spinner
        // takes the arrow's place.
        discountLayout.findViewById(R.id.profileDiscountItemLayout_arrowImageView)
                .setVisibility(isProgressVisible ? View.INVISIBLE : View.VISIBLE);
        discountLayout.findViewById(R.id.profileDiscountItemLayout_progressBar)
                .setVisibility(isProgressVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void startReferralProgramActivity() {
        final Intent intent = new Intent();
        intent.setClass(this, profileReferralProgramActivityClass);
        intent.putExtra("REFERRAL_CODE", referralCode);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    private void startDiscountListActivity(DiscountType discountType) {
        final Intent intent = new Intent();
        intent.setClass(this, profileDiscountListActivityClass);
        // The "DISCOUNT_TYPE" key must match the key that ProfileDiscountListActivity reads; the
        // customer type is passed along as well.
        intent.putExtra("DISCOUNT_TYPE", discountType);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first. If the code entry is still shown,
        // onNegativeButtonClick then clears focus and, when allowed, clears the text.
        super.onBackPressed();
        if (enterCodeLayout.getVisibility() == View.VISIBLE) {
            onNegativeButtonClick();
        }
    }

    private void onHideKeyboard() {
        // Called on every layout pass that looks keyboard-free, so the code is cleared unless a
        // submission has set isClearInvitationCode to false.
        onNegativeButtonClick();
    }

    private void onShowKeyboard() {
        isClearInvitationCode = true;

        submitButtonsFragment.onKeyboardShowEventHandled();
        // Scrolls to half the scroll view's height, for example to y = 500 for a 1000 pixel view,
        // so the entry field moves toward the visible area above the keyboard.
        scrollView.smoothScrollTo(0, scrollView.getHeight() / 2);
    }

    @Override
    public void onPositiveButtonClick() {
        String code = enterCodeEditText.getText().toString();
        // An empty code triggers a shake animation, an error-coloured divider and the error state
        // instead of a request.
        if (StringUtils.isNotEmpty(code)) {
            isClearInvitationCode = false;
            discountActiveModel.applyInvitationCode(code);
        } else {
            UiHelper.startErrorEditTextAnimation(enterCodeEditText, enterCodeEditText);
            enterCodeEditTextDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.error_color));
            enterCodeEditText.setError(true);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        if (isClearInvitationCode) {
            enterCodeEditText.getText().clear();
        }
        enterCodeEditText.clearFocus();
        submitButtonsFragment.onBackEventHandled();
    }

    @Override
    public void onTaskStarted(final int taskKey) {
        // 128: apply invitation code
        if (taskKey == C.tasks.APPLY_INVITATION_CODE) {
            // Only applying a code shows the blocking dialog; a referral code load shows at most
            // the row spinner.
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(final RestActionResult actionResult, final int taskKey) {
        switch (taskKey) {
            // apply invitation code
            case C.tasks.APPLY_INVITATION_CODE:
                dismissProgressDialog();
                // The type of actionResult.value depends on the task key, so each case casts to
                // its own response class.
                ReferralCodeResponse referralCodeResponse = (ReferralCodeResponse) actionResult.value;
                if (referralCodeResponse.status == ResponseStatus.OK) {
                    ((LinearLayout) enterCodeLayout.getParent()).removeView(enterCodeLayout);
                    AppUtils.showMessageFragment(this,
                            R.drawable.ic_profile_apply_referral_code_success,
                            getString(R.string.profileDiscountsActivity_promocode_successDialogTitle),
                            referralCodeResponse.message, customerType);
                } else {
                    showMessageFragment(referralCodeResponse.errorMessage);
                }
                break;

            // load referral code
            case C.tasks.LOAD_REFERRAL_CODE:
                LoadReferralCodeResponse result = (LoadReferralCodeResponse) actionResult.value;
                if (result.status == ResponseStatus.OK) {
                    // A non-OK status leaves referralCode and openReferralProgramActivity as they
                    // were.
                    referralCode = result.referralCode;
                    if (openReferralProgramActivity) {
                        openReferralProgramActivity = false;
                        updateProgressBarVisibility
                                (discountListLayout.findViewWithTag(DiscountType.REFERRAL_PROGRAM), false);
                        startReferralProgramActivity();
                    }
                }
                break;

            default: break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, int taskKey) {
        // Only a failed code application is handled here: the dialog is closed and the connection
        // problem check runs. A failed referral code load is ignored.
        if (taskKey == C.tasks.APPLY_INVITATION_CODE) {
            dismissProgressDialog();
            AppUtils.onCheckWsConnectionProblem(this, actionResult, customerType);
        }
    }
}
