/*
 * Collects a card's number, holder name, expiry and optionally its security code in a modal form,
 * then validates it and registers the card through one of several payment paths.
 * prepareSaveCreditCard builds a CreditCardDto into retainContext.card and reads the card
 * settings. From there it loads a MasterCard gateway session, tokenizes with Stripe, or goes
 * straight to init3ds, which either requests a 3DS init or calls saveCard. Results come back
 * through the observer's onTaskSucceeded, keyed by task code, and lead on to the 3DS fragment, a
 * redirect activity or finishing the activity. Card scanning uses the card.io camera activity,
 * with a permission request first when needed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.payment.MasterCardGateway;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.PaymentMethod;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import org.brooth.jeta.Provider;

/**
 * Modal form that observes creditCardModel for REST task results and is told by
 * Init3dsAuthFragment when 3DS authentication ends.
 */
public class AddCreditCardModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * Compared with the displayed text, so the space separators added by the number watcher count
     * towards this length.
     */
    private static final int CREDIT_CARD_NUMBER_MIN_LENGTH = 12;

    /**
     * Set by MetaHelper.injectStatic in the static block below; newInstance depends on it being
     * set.
     */
    protected static Provider<AddCreditCardModalFragment> provider;

    static {
        MetaHelper.injectStatic(AddCreditCardModalFragment.class);
    }

    /**
     * A null paymentType marks the card as added from the profile, which later changes how
     * saveCard asks the model to store it.
     */
    public static AddCreditCardModalFragment newInstance(CustomerType customerType, PaymentType paymentType, boolean isCvcRequired) {
        AddCreditCardModalFragment instance = provider.get();
        instance.customerType = customerType;
        instance.retainContext = new RetainContext();
        instance.retainContext.paymentType = paymentType;
        instance.retainContext.isCvcRequired = isCvcRequired;
        instance.retainContext.addingFromProfile = paymentType == null;
        return instance;
    }

    /**
     * Serializable holder for the state that the asynchronous save steps share; card is replaced
     * by a tokenized form after the Stripe or MasterCard step.
     */
    public static class RetainContext implements Serializable {
        public PaymentType paymentType;
        public CreditCardDto card;
        public boolean addingFromProfile;
        /**
         * Overwritten by newInstance; when false the CVC row is hidden and never read or
         * validated.
         */
        public boolean isCvcRequired = true;
    }

    private final CreditCardModel creditCardModel = new CreditCardModel();
    /**
     * Submits the form from the keyboard; attached to whichever field is last: expiry when no CVC
     * is required, otherwise the security code.
     */
    private final TextView.OnEditorActionListener editorDoneActionListener =
            (textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    prepareSaveCreditCard();
                    return true;
                }
                return false;
            };
    protected RetainContext retainContext;
    protected Logger logger;
    protected StripeCCProviderManager stripeCCProviderManager;
    protected Class<? extends RedirectActivity> redirectActivityClass;

    protected ActionExecutor actionExecutor;

    protected TextInputLayout cardNumberLayout;
    protected CustomFontEditText cardNumberEditText;
    protected TextInputLayout holderNameLayout;
    protected CustomFontEditText holderNameEditText;
    protected TextInputLayout expiryDateLayout;
    protected CustomFontEditText expiryDateEditText;
    protected TextInputLayout securityCodeLayout;
    protected CustomFontEditText securityCodeEditText;
    protected LinearLayout cvcBaseLayout;
    protected ImageView holderImageView;
    protected ImageView creditCardTypeImageView;
    protected ImageView expiryDateImageView;
    protected ImageView securityCodeImageView;

    /**
     * Detected brand of the typed number; it drives the brand icon, the CVC length filter and the
     * CVC length check in validateInformation.
     */
    private CreditCardNumberType currentCreditCardType;


    // Start Modal Fragment
    @Override
    protected String getTitleText() {
        return getString(R.string.addCreditCardFragment_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_credit_card;
    }
    // End Modal Fragment

    // Start Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterObserver in onDestroy so task callbacks only reach a live
        // fragment.
        creditCardModel.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted so the focus and keyboard requests run after the view has been attached and laid
        // out.
        cardNumberEditText.post(() -> {
            cardNumberEditText.requestFocus();
            UiHelper.showKeyboard(cardNumberEditText);
        });
    }

    @Override
    public void onDestroy() {
        creditCardModel.unregisterObserver(this);
        // The model is released only when the host activity itself is finishing, so destroying the
        // fragment alone keeps the model's state.
        if (requireActivity().isFinishing()) {
            creditCardModel.release();
        }

        super.onDestroy();
    }
    // End Lifecycle

    // Start Init
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset to DEFAULT so the first detected brand differs and triggers the icon and filter
        // update in setCreditCardType.
        currentCreditCardType = CreditCardNumberType.DEFAULT;

        int primaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);
        setToolbarCustomerTypeColor(primaryColor);
        addToolbarLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar button: back click");
                onNegativeButtonClick();
            }
        });
        addToolbarRightButton(R.drawable.ic_credit_card_scan, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar button: scan credit card click");
                scanCreditCard();
            }
        });

        cardNumberEditText.setCustomerType(customerType);
        holderNameEditText.setCustomerType(customerType);
        expiryDateEditText.setCustomerType(customerType);
        securityCodeEditText.setCustomerType(customerType);

        holderImageView.setColorFilter(primaryColor);
        creditCardTypeImageView.setColorFilter(primaryColor);
        expiryDateImageView.setColorFilter(primaryColor);
        securityCodeImageView.setColorFilter(primaryColor);

        // Without a CVC, the expiry field becomes the last field, so its IME action turns into
        // Done and submits the form.
        if (!retainContext.isCvcRequired) {
            cvcBaseLayout.setVisibility(View.GONE);
            expiryDateEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            expiryDateEditText.setOnEditorActionListener(editorDoneActionListener);
        } else {
            // With a CVC, Next on the expiry field moves focus to the security code, whose Done
            // action submits.
            expiryDateEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    securityCodeEditText.requestFocus();
                    return true;
                }
                return false;
            });

            securityCodeEditText.setOnEditorActionListener(editorDoneActionListener);
        }

        // Groups the card number into blocks of four digits separated by spaces and re-detects the
        // brand on every change; edits made to the Editable here call the watcher again, and each
        // edit leaves a length the conditions skip.
        cardNumberEditText.addTextChangedListener(new TextChangedAdapter() {

            private final char space = ' ';

            @Override
            public void afterTextChanged(Editable s) {
                /* Remove a trailing space left at a group boundary */
                if (s.length() > 0 && (s.length() % 5) == 0 && (s.charAt(s.length() - 1) == space)) {
                    // Example: deleting from "1234 5" leaves "1234 " (length 5 ending in a space),
                    // which becomes "1234".
                    s.delete(s.length() - 1, s.length());
                }

                /* Insert a group separator before a digit typed at a group boundary */
                if (s.length() > 0 && (s.length() % 5) == 0 && Character.isDigit(s.charAt(s.length() - 1))) {
                    // Example: typing a fifth digit gives "12345", one group, so it becomes "1234
                    // 5". Once the text already has five groups, for example at length 25, no
                    // further separator is inserted.
                    if (TextUtils.split(s.toString(), String.valueOf(space)).length <= 4) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
                setCreditCardType(cardNumberEditText.getText().toString());
            }
        });

        // Keeps the expiry in MM/YY form. oldValue is captured before each change so the branches
        // below can tell typing from deleting.
        expiryDateEditText.addTextChangedListener(new TextChangedAdapter() {

            String oldValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newValue = expiryDateEditText.getText().toString();
                if (newValue.length() == 2 && oldValue.length() == 1) {
                    // Typing the second month digit, "1" then "12", appends the slash to give
                    // "12/". The re-entrant call then sees the slash at index 2 and changes
                    // nothing.
                    expiryDateEditText.append("/");
                } else if (newValue.length() == 2 && oldValue.length() == 3) {
                    // Backspacing over the slash, "12/" to "12", also removes the second month
                    // digit and leaves "1" with the cursor at its end.
                    expiryDateEditText.setText(newValue.substring(0, 1));
                    expiryDateEditText.setSelection(1);
                } else if (newValue.length() > 2 && newValue.charAt(2) != '/') {
                    // Text without a slash at index 2, such as pasted "1225", is rebuilt as "12/"
                    // plus "25", giving "12/25".
                    String expiryDate = newValue.replaceAll("/", "");
                    expiryDateEditText.setText(expiryDate.substring(0, 2) + "/");
                    if (expiryDate.length() > 2) {
                        expiryDateEditText.append(expiryDate.substring(2, expiryDate.length()));
                    }
                } else if (newValue.length() > 3 && newValue.charAt(3) == '/') {
                    // A second slash typed after "12/" ("12//") is undone by restoring the
                    // previous text.
                    expiryDateEditText.setText(oldValue);
                }
            }
        });
    }
    // End Init

    // Start Permissions Callbacks
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted camera request retries the scan; a denial leaves the form as it is.
        if (requestCode == C.requests.PERMISSION_CAMERA && PermissionsUtils.isPermissionGranted(grantResults)) {
            logger.i("Permissions for camera granted: " + "scan credit card");
            scanCreditCard();
        }
    }
    // End Permissions Callbacks

    // Start Buttons Click
    @Override
    protected void onPositiveButtonClick() {
        // Same path as the keyboard Done action.
        logger.d("Save credit card click");
        prepareSaveCreditCard();
    }
    @Override
    protected void onNegativeButtonClick() {
        // The keyboard is hidden before the base class handles the negative button.
        UiHelper.hideKeyboard(cardNumberEditText);
        super.onNegativeButtonClick();
    }
    // End Buttons Click

    // Start Add Credit Card
    private CreditCardDto getCreditCard() {
        // Builds the DTO from the fields: the number keeps digits only, so "4111 1111" becomes
        // "41111111".
        CreditCardDto card = new CreditCardDto();
        card.number = cardNumberEditText.getText().toString().replaceAll("\\D", "");
        card.holderName = holderNameEditText.getText().toString();
        // When the CVC is not required, securityNumber is left as the DTO's default.
        if (retainContext.isCvcRequired) {
            card.securityNumber = securityCodeEditText.getText().toString();
        }

        // Month and year are set only when the text splits into exactly two parts;
        // validateInformation has already required the "MM/YY" shape.
        String[] dates = expiryDateEditText.getText().toString().split("/");
        if (dates.length == 2) {
            card.expiryMonth = dates[0];
            card.expiryYear = dates[1];
        }
        return card;
    }

    /**
     * Validates, builds the card, then chooses a path from the credit card settings. If the
     * MasterCard gate is enabled, that path is taken even when Stripe is also the provider. Null
     * settings fall through to init3ds.
     */
    private void prepareSaveCreditCard() {
        if (!validateInformation()) {
            return;
        }
        UiHelper.hideKeyboard(cardNumberEditText);

        retainContext.card = getCreditCard();

        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings != null && creditCardSettings.isMasterCardGateEnabled()) {
            // The session result arrives in onTaskSucceeded under LOAD_MASTER_CARD_SESSION.
            creditCardModel.loadMasterCardSession(retainContext.card, customerType);
        } else if (creditCardSettings != null && creditCardSettings.isStripeProvider()) {
            // The Stripe call does not go through creditCardModel, so progress is started here and
            // stopped in onError.
            startProgress();
            stripeCCProviderManager.confirmPayment(creditCardSettings, retainContext.card, new ApiResultCallback<PaymentMethod>() {
                @Override
                public void onSuccess(PaymentMethod result) {
                    // From here on the card is sent as its number plus the Stripe payment method
                    // id instead of the full card details.
                    retainContext.card = new CreditCardDto(retainContext.card.number, result.id);
                    init3ds();
                }

                @Override
                public void onError(Exception e) {
                    stopProgress();
                    logger.e(e.getMessage(), e);
                }
            });
        } else {
            init3ds();
        }
    }

    /**
     * Reads the settings again, because this is also reached from the Stripe and MasterCard
     * callbacks.
     */
    private void init3ds() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings != null && creditCardSettings.isInit3dsRequired()) {
            // Requests a 3DS init of type SAVE; the response is handled in onTaskSucceeded under
            // INIT_3DS.
            creditCardModel.init3ds(creditCardSettings.initCreditCardPath, customerType, retainContext.card, InitType.SAVE, null, null);
        } else {
            saveCard();
        }
    }

    private void saveCard() {
        // The response arrives in onTaskSucceeded under SAVE_CREDIT_CARD.
        creditCardModel.saveCreditCard(customerType, retainContext.card, retainContext.addingFromProfile);
    }

    /**
     * Acts only when the detected brand changes, so typing within the same brand does not restart
     * the fade animation.
     */
    private void setCreditCardType(String number) {
        CreditCardNumberType creditCardType = CreditCardUtils.getCreditCardTypeByNumber(number);
        if (currentCreditCardType != creditCardType) {
            currentCreditCardType = creditCardType;
            // Fades the brand icon in from transparent over 500 ms.
            ObjectAnimator animation = ObjectAnimator.ofFloat(creditCardTypeImageView, "alpha", 0f, 1f);
            animation.setDuration(500);
            animation.start();

            if (currentCreditCardType == CreditCardNumberType.DEFAULT) {
                creditCardTypeImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
                creditCardTypeImageView.setImageResource(R.drawable.ic_credit_card_number);
            } else {
                // A transparent color filter lets brand logos show their own colours; only the
                // generic icon is tinted with the customer colour.
                creditCardTypeImageView.setColorFilter(Color.TRANSPARENT);
                creditCardTypeImageView.setImageResource(CreditCardUtils.getCreditCardNumberTypeResourceId(currentCreditCardType.getId()));
            }

            // Replaces every filter on the CVC field: AMEX allows 4 characters, other brands 3.
            // validateInformation enforces the same values as minimums.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(currentCreditCardType == CreditCardNumberType.AMEX ? 4 : 3);
            securityCodeEditText.setFilters(filters);
        }
    }

    /**
     * Opens the card.io scanner if the camera permission is granted and the device can scan.
     * Without the permission it requests it, and onRequestPermissionsResult calls this method
     * again.
     */
    private void scanCreditCard() {
        if (PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.CAMERA)) {
            if (CardIOActivity.canReadCardWithCamera()) {
                logger.i("Scan credit card");
                Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
                // Manual entry and the confirmation screen are suppressed and the expiry is
                // scanned, so the result goes straight back to onActivityResult.
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true);
                startActivityForResult(scanIntent, C.requests.SCAN_CREDIT_CARD);
            } else {
                UiHelper.hideKeyboard(cardNumberEditText);
                ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.addCreditCardFragment_deviceNotSupportedScan);
            }
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, C.requests.PERMISSION_CAMERA);
        }
    }

    /**
     * Fills the form from a scan. Setting the number runs the number watcher, which updates the
     * brand icon.
     */
    public void refreshCreditCardInfo(CreditCard scanResult) {
        cardNumberEditText.setText(scanResult.getFormattedCardNumber());
        cardNumberEditText.setSelection(cardNumberEditText.getText().length());

        if (scanResult.expiryMonth != 0 && scanResult.expiryYear != 0) {
            // Written only when both values are known. Example: month 3, year 2027 gives "03/27",
            // which the expiry watcher leaves unchanged because index 2 is a slash.
            expiryDateEditText.setText(String.format(Locale.US, "%02d/%02d", scanResult.expiryMonth, scanResult.expiryYear % 100));
        }
    }
    // End Add Credit Card

    // Start Validate
    private boolean validateInformation() {
        // Checks the fields in form order and stops at the first failure, which is shaken and
        // marked as an error.
        String cardNumber = cardNumberEditText.getText().toString();
        if (StringUtils.isBlank(cardNumber) || cardNumber.length() < CREDIT_CARD_NUMBER_MIN_LENGTH) {
            UiHelper.startErrorEditTextAnimation(cardNumberLayout, cardNumberEditText);
            cardNumberEditText.setError(true);
            return false;
        }

        String holderName = holderNameEditText.getText().toString();
        // The holder name needs at least three characters and at least one space, for example "Ann
        // Lee".
        if (StringUtils.isBlank(holderName) || holderName.length() < 3 || holderName.indexOf(' ') == -1) {
            UiHelper.startErrorEditTextAnimation(holderNameLayout, holderNameEditText);
            holderNameEditText.setError(true);
            return false;
        }

        String expireDate = expiryDateEditText.getText().toString();
        // Requires exactly "MM/YY" with a month starting 0 to 2 and a year starting 1 to 9;
        // "03/27" passes and "3/27" fails on length.
        if (StringUtils.isBlank(expireDate) || expireDate.length() != 5 || !expireDate.matches("^[012][0-9][/][1-9][0-9]")) {
            UiHelper.startErrorEditTextAnimation(expiryDateLayout, expiryDateEditText);
            expiryDateEditText.setError(true);
            return false;
        }

        // Minimum lengths match the brand-based filter from setCreditCardType: 4 for AMEX, 3 for
        // other brands.
        if (retainContext.isCvcRequired) {
            String securityNumber = securityCodeEditText.getText().toString();
            if (StringUtils.isBlank(securityNumber) ||
                    (currentCreditCardType == CreditCardNumberType.AMEX && securityNumber.length() < 4) ||
                    (currentCreditCardType != CreditCardNumberType.AMEX && securityNumber.length() < 3)) {
                UiHelper.startErrorEditTextAnimation(securityCodeLayout, securityCodeEditText);
                securityCodeEditText.setError(true);
                return false;
            }
        }
        return true;
    }
    // End Validate

    // Start Callbacks
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // A scan result is applied only if it carries the card.io result extra; a cancelled scan
        // changes nothing.
        if (requestCode == C.requests.SCAN_CREDIT_CARD) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                logger.i("On scar credit card result: refresh credit card info");
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                refreshCreditCardInfo(scanResult);
            }
        } else if (requestCode == C.requests.REDIRECT &&
                resultCode == AppCompatActivity.RESULT_OK && data != null &&
                data.hasExtra("REDIRECT_RESPONSE_PARAMS")) {
            logger.i("On redirect result: complete save credit card");
            // The redirect activity returns its response parameters as a map, which completes the
            // save; that result comes back under COMPLETE_SAVE_CREDIT_CARD.
            @SuppressWarnings("unchecked") HashMap<String, String> redirectResultInfo =
                    (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");

            creditCardModel.completeSaveCreditCard(customerType, redirectResultInfo, null);
        }
    }

    @Override
    public void onTaskStarted(int taskCode) {
        // Model tasks share one progress indicator; the success and failure handlers below stop
        // it.
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int taskCode) {
        // Every success handler casts actionResult.value to the response type of its task.
        if (taskCode == C.tasks.INIT_3DS) {
            logger.d("3ds init requested");
            Init3DSResponse init3DSResponse = (Init3DSResponse) actionResult.value;
            if (init3DSResponse.status == ResponseStatus.OK && init3DSResponse.redirectDto != null) {
                // The 3DS page's HTML replaces this form's root layout. Progress keeps running,
                // and onInit3dsAuthFinished then calls saveCard.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.addCreditCardModalFragment_rootLayout, Init3dsAuthFragment.newInstance(init3DSResponse.redirectDto.html, init3DSResponse.initType))
                        .commit();
            } else if (StringUtils.isNotBlank(init3DSResponse.errorMessage)) {
                stopProgress();

                ((ActivityDialogProvider) requireActivity()).showMessageFragment(init3DSResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.SAVE_CREDIT_CARD || taskCode == C.tasks.COMPLETE_SAVE_CREDIT_CARD) {
            // Handles both the first save and the completion after a redirect in the same way.
            stopProgress();

            SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) actionResult.value;
            if (saveCreditCardResponse.status == ResponseStatus.OK) {
                logger.i("On save credit card result: back");
                // The activity result is set only when the server returned a card. The activity
                // finishes either way.
                if (saveCreditCardResponse.creditCard != null) {
                    Intent intent = new Intent();
                    intent.putExtra("CREDIT_CARD", saveCreditCardResponse.creditCard);
                    intent.putExtra("PAYMENT_METHOD", retainContext.paymentType);
                    requireActivity().setResult(C.results.ADD_CREDIT_CARD, intent);
                }
                requireActivity().finish();
            } else if (saveCreditCardResponse.status == ResponseStatus.REDIRECT_REQUIRED) {
                if (saveCreditCardResponse.redirectInfo != null) {
                    logger.i("On save credit card result: redirect");
                    // 3DS or a similar step is needed. The redirect activity is started for a
                    // result, which onActivityResult turns into completeSaveCreditCard.
                    Intent redirectIntent = new Intent(getActivity(), redirectActivityClass);
                    redirectIntent.putExtra("CUSTOMER_TYPE", customerType);
                    redirectIntent.putExtra("REDIRECT_INFO", saveCreditCardResponse.redirectInfo);
                    startActivityForResult(redirectIntent, C.requests.REDIRECT);
                    ActivityAnimationUtils.startActivityInUp(requireActivity());
                }
            } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                ((ActivityDialogProvider) requireActivity()).showMessageFragment(saveCreditCardResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.LOAD_MASTER_CARD_SESSION) {
            MasterCardSessionResponse response = (MasterCardSessionResponse) actionResult.value;
            if (response.status == ResponseStatus.OK) {
                // The card details are sent to the MasterCard gateway session; on success the card
                // becomes its number plus the session id, and the 3DS step runs next.
                MasterCardGateway.updateSession(response, new GatewayCallback() {
                    @Override
                    public void onSuccess(GatewayMap gatewayMap) {
                        retainContext.card = new CreditCardDto(response.creditCard.number, response.id);
                        init3ds();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopProgress();
                        logger.e(throwable.getMessage(), throwable);
                    }
                });
            } else if (StringUtils.isNotBlank(response.errorMessage)) {
                stopProgress();

                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, int taskCode) {
        // Progress is stopped first, then the base class checks the failure for a connection
        // problem.
        stopProgress();
        onCheckWsConnectionProblem(actionResult);
    }

    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        // The init type is not used; the 3DS step has ended, so the card is saved.
        saveCard();
    }
    // End Callbacks
}
