/*
 * Shows a customer's saved payment methods (credit cards and PayPal accounts) and lets the user
 * add, delete and pick a default one. initViews loads the available payment types and starts the
 * profile-payment load, and the list is built from the result in onTaskSucceeded. Three models do
 * the remote work and report through the ActiveModel.Observer callbacks onTaskStarted,
 * onTaskSucceeded and onTaskFailed, each keyed by a task id. Multi-step flows (card redirect,
 * Cayman page plus 3DS, PayPal redirect, confirm-removal dialog) chain through
 * startActivityForResult and onActivityResult back into those models. The adapter reports list
 * changes back through the OnProfilePaymentChangedListener methods.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfilePaymentTypeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PayPalRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsGeneralAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsGroupAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProfilePaymentTypeActivity extends BaseFragmentActivity implements ActiveModel.Observer, ProfilePaymentsBaseAdapter.OnProfilePaymentChangedListener, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * Only read here, for the stored default payment code of the current customer type.
     */
    protected SharedPreferences prefs;
    /**
     * Runs actions synchronously; the settings and payment-type results are used on the next line.
     */
    protected ActionExecutor actionExecutor;
    protected Logger logger;

    /**
     * Host for the add-method chooser, the remove-confirmation dialog and the old add-card form;
     * FRAGMENT_CONTENT_TAG in the intent selects which one.
     */
    protected Class<? extends BaseActionActivity> baseActionActivityClass;
    protected Class<? extends RedirectActivity> redirectActivityClass;
    protected Class<? extends CaymanRedirectActivity> caymanRedirectActivityClass;

    protected RelativeLayout toolbarView;
    protected AppCompatImageView toolbarLeftButtonImageView;
    protected CustomFontTextView toolbarRightButtonTextView;
    protected CityProfileHeaderView2 cityProfileHeaderView;
    protected ProfileRecyclerEmptyLayout emptyLayout;
    protected LinearLayout progressContainer;
    protected ProgressWheel listProgressBar;
    protected NestedScrollView contentContainer;
    protected LinearLayout profilePaymentsLayout;

    protected RelativeLayout addPaymentLayout;
    protected CustomFontTextView addPaymentTextView;
    protected ImageView addPaymentImage;

    /**
     * Payment code stored in prefs for this customer type, or "" when none is stored. It is read
     * once in initViews and not updated when the user picks another payment.
     */
    private String defaultPaymentCode;

    /**
     * Assigned only when LOAD_PROFILE_PAYMENT_TYPES succeeds. The toolbar handlers, card insertion
     * and the delete and PayPal results all rely on that load having finished first.
     */
    private ProfilePaymentsBaseAdapter adapter;
    private CreditCardSettings creditCardSettings;
    /**
     * Card sent by saveCard: null on the EPP_NEW path, and built from the Cayman session id after
     * the Cayman page returns.
     */
    protected CreditCardDto card;

    private CreditCardModel creditCardModel;
    private PayPalActiveModel payPalActiveModel;
    private ProfileModel profileModel;

    //Add payment button animation
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * One listener serves both animations and tells them apart by identity. The animations don't
     * change visibility themselves, so the listener shows the layout as fade-in starts and hides
     * it once fade-out ends. INVISIBLE rather than GONE keeps its space in the layout.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(fadeInAnimation)) {
                addPaymentLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(fadeOutAnimation)) {
                addPaymentLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.d("onCreate()");
        creditCardModel = new CreditCardModel();
        payPalActiveModel = new PayPalActiveModel();
        profileModel = new ProfileModel();
        creditCardModel.registerObserver(this);
        payPalActiveModel.registerObserver(this);
        profileModel.registerObserver(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        logger.d("onDestroy()");
        creditCardModel.unregisterObserver(this);
        payPalActiveModel.unregisterObserver(this);
        profileModel.unregisterObserver(this);
        if (isFinishing()) {
            creditCardModel.release();
            payPalActiveModel.release();
            profileModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__profile_payment_type);
        super.initViews();

        logger.d("initViews()");

        // initAddPaymentButton reads creditCardType from these settings when they exist, so
        // they must be loaded before that call.
        creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        defaultPaymentCode = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), "");
        cityProfileHeaderView.setCustomerType(customerType);

        //Init empty list layout
        emptyLayout.setCircleImage(customerType, R.drawable.ic_profile_payment_empty);

        //Image at the bottom
        emptyLayout.setImageGravity(Gravity.BOTTOM, 10);

        emptyLayout.setTitleText(getString(R.string.profilePaymentTypeActivity_emptyPaymentsTitle));
        emptyLayout.setSubtitleText(getString(R.string.profilePaymentTypeActivity_emptyPaymentsSubtitle));

        // If no payment types are available, only the empty layout is shown. The Edit button, add
        // button, animations and list load are all skipped, so the adapter and the animations stay
        // unset.
        final List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        if (ArrayUtils.isEmpty(availablePaymentTypes)) {
            //There are no available payment types
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            setDefaultTextToolbarButton();

            initAddPaymentButton(availablePaymentTypes);

            initAnimations();

            // The load result arrives in onTaskSucceeded, which builds the adapter, or in
            // onTaskFailed, which shows the empty layout.
            profileModel.loadProfilePaymentTypes(customerType);
        }
    }

    /**
     * Puts the toolbar button in its Edit state. Clicking it switches the activity into edit mode,
     * and the adapter is told separately through onEditButtonClick.
     */
    private void setDefaultTextToolbarButton() {
        toolbarRightButtonTextView.setText(R.string.profilePaymentTypeActivity_editMenuTitle);
        toolbarRightButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                startEditProcess();
                adapter.onEditButtonClick();
            }
        });
    }

    /**
     * Any type with creditCardsAvailable makes cards addable, unless the card settings exist and
     * are EPP_ALL. Any PayPal code makes PayPal addable. Example: a card type and a PayPal type
     * under EPP_ALL give only PayPal, so the label reads "add PayPal".
     */
    private void initAddPaymentButton(final List<PaymentType> availablePaymentTypes) {
        boolean isCardAvailable = false;
        boolean isPayPalAvailable = false;
        for (PaymentType paymentType : availablePaymentTypes) {
            if (BooleanUtils.isTrue(paymentType.creditCardsAvailable)
                    && (creditCardSettings == null || creditCardSettings.creditCardType != CreditCardType.EPP_ALL)) {
                isCardAvailable = true;
            }
            if (AppUtils.isPayPalPayment(paymentType.code)) {
                isPayPalAvailable = true;
            }
        }
        // With neither method available the button is removed with GONE and gets no click
        // listener.
        if (!isCardAvailable && !isPayPalAvailable) {
            addPaymentLayout.setVisibility(View.GONE);
            return;
        }

        if (isCardAvailable && isPayPalAvailable) {
            addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewPaymentTitle);
        } else if (isCardAvailable) {
            addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewCardTitle);
        } else {
            addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewPayPalTitle);
        }

        addPaymentTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        addPaymentImage.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        addPaymentLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("onAddPaymentButtonClick()");
                addNewPayment(availablePaymentTypes);
            }
        });
    }

    /**
     * Each flag stays true once set, and the loop stops as soon as both are found. Example:
     * [PayPal, card] sets PayPal on the first pass and card on the second, then breaks. The
     * settings are not consulted here.
     */
    private void addNewPayment(List<PaymentType> availablePaymentTypes) {
        boolean isCardAvailable = false;
        boolean isPayPalAvailable = false;
        for (PaymentType paymentType : availablePaymentTypes) {
            if (!isCardAvailable) {
                isCardAvailable = BooleanUtils.isTrue(paymentType.creditCardsAvailable);
            }
            if (!isPayPalAvailable) {
                isPayPalAvailable = AppUtils.isPayPalPayment(paymentType.code);
            }
            if (isCardAvailable && isPayPalAvailable) {
                break;
            }
        }
        // With both methods available, the user chooses in a dialog. The choice returns through
        // the ADD_NEW_PAYMENT_ACTIVITY branch of onActivityResult, which calls one of the two add
        // methods below.
        if (isCardAvailable && isPayPalAvailable) {
            //Open dialog where user will be select payment method to add
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_PROFILE_PAYMENT_METHOD_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            startActivityForResult(intent, C.requests.ADD_NEW_PAYMENT_ACTIVITY);
        } else if (isCardAvailable) {
            onAddCreditCardClick();
        } else if (isPayPalAvailable) {
            onAddPayPalAccountClick();
        }
    }

    /**
     * Settings are re-read on each click, and the card type picks one of three flows. With no
     * settings at all, the old form path is taken.
     */
    private void onAddCreditCardClick() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings != null && creditCardSettings.creditCardType == CreditCardType.EPP_NEW) {
            //New logic for add credit card
            card = null;
            saveCard();
        } else if (creditCardSettings != null && creditCardSettings.creditCardType == CreditCardType.CAYMAN) {
            //Cayman logic for add credit card
            Intent intent = new Intent(this, caymanRedirectActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            // The Cayman page returns a session id through REDIRECT_CAYMAN, which leads to
            // init3ds.
            intent.putExtra("REDIRECT_INFO", RedirectDto.fromUrl(creditCardSettings.internalPaymentPageURL));
            startActivityForResult(intent, C.requests.REDIRECT_CAYMAN);

            //Activity animation
            ActivityAnimationUtils.startActivityInUp(this);
        } else {
            //Old logic for credit card
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_CREDIT_CARD_FRAGMENT");
            // CVC_REQUIRED is sent only when settings exist. Without it, the receiving form uses
            // whatever default it applies.
            if (creditCardSettings != null) {
                intent.putExtra("CVC_REQUIRED", creditCardSettings.cvcRequiredForNewProfileCreditCard);
            }
            // The old form returns the new card under ADD_CREDIT_CARD_ACTIVITY with the
            // ADD_CREDIT_CARD result, and the card goes straight into the adapter with no server
            // call from here.
            startActivityForResult(intent, C.requests.ADD_CREDIT_CARD_ACTIVITY);
        }
    }

    /**
     * Starts the PayPal save. Its SAVE_PAYPAL_ACCOUNT result may ask for a redirect, and the
     * redirect's result completes the account in REDIRECT_PAYPAL.
     */
    public void onAddPayPalAccountClick() {
        payPalActiveModel.saveAccount();
    }

    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation__fade_in);
        fadeInAnimation.setAnimationListener(animationListener);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.animation__fade_out);
        fadeOutAnimation.setAnimationListener(animationListener);

    }

    @Override
    protected void updateViews() {
        super.updateViews();

        logger.d("updateViews()");

        //Set status bar dark
        UiHelper.setSystemBarTheme(this, false);

        // Toolbar buttons and the list spinner share the customer type's primary color.
        int colorToUpdateWith = UiHelper.getCustomerTypePrimaryColor(customerType);

        //Update views colors
        toolbarLeftButtonImageView.setColorFilter(colorToUpdateWith);
        toolbarRightButtonTextView.setTextColor(colorToUpdateWith);
        listProgressBar.setBarColor(colorToUpdateWith);

        toolbarLeftButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                finish();
            }
        });

    }

    /**
     * The list spinner replaces the content in place; the modal progress dialog is used for save
     * and delete tasks instead.
     */
    private void showProgressBar() {
        contentContainer.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressContainer.setVisibility(View.INVISIBLE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RESULT_OK results are handled in this switch; other result codes for these
        // requests are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case C.requests.REDIRECT:
                    //return redirect card
                    HashMap<String, String> responseParams = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                    creditCardModel.completeSaveCreditCard(customerType, responseParams, null);
                    break;
                case C.requests.REMOVE_PAYMENT_ACTIVITY:
                    // The confirmed item's runtime type decides which model deletes it. Any other
                    // type is ignored.
                    Serializable serializable = data.getSerializableExtra("PAYMENT_METHOD");
                    if (serializable instanceof ShortCreditCard) {
                        creditCardModel.deleteCreditCard(customerType, (ShortCreditCard) serializable);
                    } else if (serializable instanceof PayPalAccount) {
                        payPalActiveModel.deleteAccount((PayPalAccount) serializable);
                    }
                    break;
                case C.requests.REDIRECT_PAYPAL:
                    PayPalFeedbackDto payPalFeedbackDto = (PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK");
                    payPalActiveModel.completeAccountCreation(customerType, payPalFeedbackDto);
                    break;
                case C.requests.REDIRECT_CAYMAN:
                    HashMap<String, String> redirectParams = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                    // Builds the card from the session_id returned by the Cayman page before the
                    // 3DS step.
                    card = new CreditCardDto(redirectParams.get("session_id"));
                    init3ds();
                    break;
            }
        }
        // These two requests are matched on their own result codes, checked separately from the
        // RESULT_OK switch above.
        if (requestCode == C.requests.ADD_NEW_PAYMENT_ACTIVITY) {
            if (resultCode == C.results.ADD_CREDIT_CARD) {
                logger.d("Credit Card chosen");
                onAddCreditCardClick();
            } else if (resultCode == C.results.ADD_PAYPAL_ACCOUNT) {
                logger.d("PayPal Account chosen");
                onAddPayPalAccountClick();
            }
        } else if (requestCode == C.requests.ADD_CREDIT_CARD_ACTIVITY) {
            if (resultCode == C.results.ADD_CREDIT_CARD) {
                CreditCardDto creditCardDto = (CreditCardDto) data.getSerializableExtra("CREDIT_CARD");
                adapter.insertCreditCard(new ShortCreditCard(creditCardDto));
            }
        }
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish(), so it covers every exit, including
        // the back button set in updateViews.
        super.finish();
        //Activity animation
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    /**
     * Puts the toolbar button in its Done state and fades out the add button, so nothing can be
     * added while editing. The Done click ends edit mode and notifies the adapter with
     * onDoneButtonClick.
     */
    private void startEditProcess() {
        toolbarRightButtonTextView.setText(R.string.profilePaymentTypeActivity_doneMenuTitle);
        toolbarRightButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                finishEditProcess();
                adapter.onDoneButtonClick();
            }
        });
        addPaymentLayout.startAnimation(fadeOutAnimation);
    }

    /**
     * Restores the Edit button and fades the add button back in. The adapter is not notified here;
     * callers that need that do it themselves.
     */
    private void finishEditProcess() {
        setDefaultTextToolbarButton();
        addPaymentLayout.startAnimation(fadeInAnimation);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The initial list load uses the inline spinner, while save, delete and completion tasks
        // use the modal dialog. INIT_3DS has no case, so nothing is shown when it starts.
        switch (taskId) {
            case C.tasks.LOAD_PROFILE_PAYMENT_TYPES:
                showProgressBar();
                break;
            case C.tasks.SAVE_CREDIT_CARD:
            case C.tasks.DELETE_CREDIT_CARD:
            case C.tasks.COMPLETE_SAVE_CREDIT_CARD:
            case C.tasks.DELETE_PAYPAL_ACCOUNT:
            case C.tasks.SAVE_PAYPAL_ACCOUNT:
            case C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            case C.tasks.SAVE_CREDIT_CARD:
            case C.tasks.COMPLETE_SAVE_CREDIT_CARD:
                dismissProgressDialog();
                SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) restActionResult.value;
                // redirectInfo is checked first, so a response with a redirect opens the redirect
                // even if its status is OK. A non-OK status with a blank error message shows
                // nothing.
                if (saveCreditCardResponse.redirectInfo != null) {
                    Intent intent = new Intent(this, redirectActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("REDIRECT_INFO", saveCreditCardResponse.redirectInfo);
                    startActivityForResult(intent, C.requests.REDIRECT);
                    ActivityAnimationUtils.startActivityInUp(this);
                } else if (saveCreditCardResponse.status == ResponseStatus.OK) {
                    logger.d("Credit Card Added");
                    adapter.insertCreditCard(new ShortCreditCard(saveCreditCardResponse.creditCard));
                } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                    showMessageFragment(saveCreditCardResponse.errorMessage);
                }
                break;
            case C.tasks.DELETE_CREDIT_CARD:
                dismissProgressDialog();
                logger.d("Credit card deleted");
                DeleteCreditCardResponse deleteCreditCardResponse = (DeleteCreditCardResponse) restActionResult.value;
                // The card is removed only when the status is OK and the response names the card.
                // Otherwise the error message is shown.
                if (deleteCreditCardResponse.status == ResponseStatus.OK && deleteCreditCardResponse.creditCard != null) {
                    adapter.removeCreditCard(deleteCreditCardResponse.creditCard);
                } else {
                    showMessageFragment(deleteCreditCardResponse.errorMessage);
                }
                break;
            case C.tasks.SAVE_PAYPAL_ACCOUNT:
                dismissProgressDialog();
                SavePayPalAccountResponse savePayPalAccountResponse = (SavePayPalAccountResponse) restActionResult.value;
                // Only REDIRECT_REQUIRED continues the flow. With a null redirectInfo nothing
                // happens after the dialog closes, and any other status shows the error message.
                if (savePayPalAccountResponse.status == ResponseStatus.REDIRECT_REQUIRED) {
                    if (savePayPalAccountResponse.redirectInfo != null) {
                        Intent intent = new Intent(this, PayPalRedirectActivity.class);
                        intent.putExtra("CUSTOMER_TYPE", customerType);
                        intent.putExtra("REDIRECT_INFO", savePayPalAccountResponse.redirectInfo);
                        startActivityForResult(intent, C.requests.REDIRECT_PAYPAL);
                        ActivityAnimationUtils.startActivityInUp(this);
                    }
                } else {
                    showMessageFragment(savePayPalAccountResponse.errorMessage);
                }
                break;
            case C.tasks.DELETE_PAYPAL_ACCOUNT:
                dismissProgressDialog();
                logger.d("PayPal Account deleted");
                DeletePayPalAccountResponse deletePayPalAccountResponse = (DeletePayPalAccountResponse) restActionResult.value;
                if (deletePayPalAccountResponse.status == ResponseStatus.OK && deletePayPalAccountResponse.account != null) {
                    adapter.removePayPalAccount(deletePayPalAccountResponse.account);
                } else {
                    showMessageFragment(deletePayPalAccountResponse.errorMessage);
                }
                break;
            case C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION:
                dismissProgressDialog();
                logger.d("PayPal Account created");
                PayPalResponse payPalResponse = (PayPalResponse) restActionResult.value;
                // The duplicate check runs before the status check, so an account already in the
                // list is reported as existing instead of being inserted twice.
                if (adapter.checkPayPalAccountExists(payPalResponse.account)) {
                    showMessageFragment(getString(R.string.payPalAccount_alreadyExists));
                } else {
                    if (payPalResponse.status == ResponseStatus.OK && payPalResponse.account != null) {
                        adapter.insertPayPalAccount(payPalResponse.account);
                    } else {
                        showMessageFragment(payPalResponse.errorMessage);
                    }
                }
                break;
            case C.tasks.LOAD_PROFILE_PAYMENT_TYPES:
                logger.d("On profile payments created");
                hideProgressBar();
                LoadProfilePaymentTypeResponse result = (LoadProfilePaymentTypeResponse) restActionResult.value;
                // The response decides the adapter type. Each successful load builds a new adapter
                // over profilePaymentsLayout and replaces the previous one.
                if (result.isMultiplePaymentTypeCCAvailable) {
                    adapter = new ProfilePaymentsGroupAdapter(customerType, profilePaymentsLayout, this);
                } else {
                    adapter = new ProfilePaymentsGeneralAdapter(customerType, profilePaymentsLayout, this);
                }
                adapter.setProfilePayments(result.profilePayments);
                break;
            case C.tasks.INIT_3DS:
                logger.d("3ds init requested");
                Init3DSResponse initResponse = (Init3DSResponse) restActionResult.value;
                // On success the auth fragment replaces the content container, and the save
                // continues in onInit3dsAuthFinished. The progress dialog is dismissed only on the
                // error branch.
                if (initResponse.status == ResponseStatus.OK && initResponse.redirectDto != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.profilePaymentTypeActivity_contentContainer, Init3dsAuthFragment.newInstance(initResponse.redirectDto.html, initResponse.initType)).commit();
                } else if (StringUtils.isNotBlank(initResponse.errorMessage)) {
                    dismissProgressDialog();
                    showMessageFragment(initResponse.errorMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Settings are read again here to decide whether 3DS is needed before saving. They are assumed
     * to exist on this path, which is reached only through the Cayman flow.
     */
    private void init3ds() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings.isInit3dsRequired()) {
            creditCardModel.init3ds(creditCardSettings.initCreditCardPath, customerType, card, InitType.SAVE, null, null);
        } else {
            saveCard();
        }
    }

    /**
     * Sends the current card field, which is null for EPP_NEW and the Cayman session card
     * otherwise. The result arrives as SAVE_CREDIT_CARD.
     */
    private void saveCard() {
        creditCardModel.saveCreditCard(customerType, card, true);
    }

    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        saveCard();
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        // A failed list load leaves the content container invisible from showProgressBar and shows
        // the empty layout instead. Other tasks just close the dialog. Every failure is then
        // passed to the connection check.
        if (taskId == C.tasks.LOAD_PROFILE_PAYMENT_TYPES) {
            progressContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            dismissProgressDialog();
        }
        onCheckWsConnectionProblem(restActionResult);
    }

    @Override
    public void onProfilePaymentUpdated(boolean isAnyEditableProfilePaymentExists) {
        if (isAnyEditableProfilePaymentExists) {
            toolbarRightButtonTextView.setVisibility(View.VISIBLE);
        } else {
            toolbarRightButtonTextView.setVisibility(View.INVISIBLE);
            finishEditProcess();
        }
    }

    @Override
    public void onProfilePaymentSelected(ProfilePayment profilePayment) {
        // The result tells the caller whether the chosen payment differs from the default stored
        // when the screen opened. Example: stored "A", pick "B" gives RESULT_OK; picking "A" again
        // gives RESULT_CANCELED, because defaultPaymentCode is never updated.
        if (!profilePayment.paymentType.code.equals(defaultPaymentCode)) {
            //Default payment differs from the stored one
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onProfilePaymentDeleted(BaseCustomerEntity baseCustomerEntity) {
        //Open dialog where user will confirm removal of the payment method
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_PAYMENT_METHOD_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("PAYMENT_METHOD", baseCustomerEntity);
        startActivityForResult(intent, C.requests.REMOVE_PAYMENT_ACTIVITY);
    }
}
