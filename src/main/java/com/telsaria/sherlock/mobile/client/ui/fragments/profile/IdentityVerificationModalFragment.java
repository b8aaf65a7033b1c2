/*
 * Asks the individual user for their current password and, once the server accepts it, replaces
 * itself with the remove-profile modal. It also offers a forgot-password link that first sends a
 * recovery request, then a resend or a choice of methods, with a countdown before the link can be
 * used again. One LoginModel runs every request; this fragment observes it, and onTaskStarted,
 * onTaskSucceeded and onTaskFailed drive the progress animations and the flags. The instance is
 * retained, so the model, initialSettings, forgotPasswordDisplayed and the timer survive
 * recreation, and onViewCreated restores the link from them. closeActivity decides whether
 * destroying the modal finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Timer;
import java.util.TimerTask;

/** Modal fragment for confirm current individual password. */
public class IdentityVerificationModalFragment extends BaseSubmitModalFragment
        implements ActiveModel.Observer {

    /**
     * Created once with the fragment and kept across recreation by setRetainInstance; released in
     * onDestroy only when the activity is finishing.
     */
    protected LoginModel loginModel = new LoginModel();

    /**
     * Null until settings load or a recovery succeeds. While it is null, a link click loads
     * settings first instead of sending a password request.
     */
    private InitialSettingsDto initialSettings;

    /**
     * Stays true unless the flow moves on to the remove-profile modal, so closing this modal
     * otherwise finishes the activity.
     */
    private boolean closeActivity = true;

    protected Logger logger;

    protected SharedPreferences prefs;

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    protected CustomFontEditText currentPasswordEditText;

    protected TextView forgotPasswordTextView;

    protected ProgressWheel forgotPasswordProgressBar;

    protected TextView resendAfterTextView;

    /** Indicate, that 'forgot password' string must be displayed, else - help method string.
     * After send password - display help methods to user.*/
    private boolean forgotPasswordDisplayed = true;

    /**
     * Non-null only while the resend countdown runs. onViewCreated reads this to keep the link
     * hidden after the view is recreated.
     */
    private Timer resendButtonsEnableTimer;

    /**
     * Stores the customer type on the inherited field, which is later passed on to the
     * remove-profile modal.
     */
    public static IdentityVerificationModalFragment newInstance(CustomerType customerType) {
        IdentityVerificationModalFragment fragment = new IdentityVerificationModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the model, the flags and the running timer across
        // configuration changes, so the observer is registered once here rather than each time the
        // view is created.
        setRetainInstance(true);
        loginModel.registerObserver(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.identityVerificationModalFragment_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_identity_verification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the link text from the retained flag, because a new view starts from the
        // layout's defaults.
        if (forgotPasswordDisplayed) {
            forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_forgotPassword);
        } else {
            forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);
            // While the countdown runs, the countdown text is made visible and the link hidden and
            // disabled. Alpha is used because the animations in this class show and hide these
            // views only through alpha.
            if (resendButtonsEnableTimer != null){
                resendAfterTextView.setAlpha(1f); //show text, if it dismissed or creating.
                forgotPasswordTextView.setAlpha(0f);
                forgotPasswordTextView.setEnabled(false);
            }
        }

        currentPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logger.i("Current password editor done action click");
                    checkCurrentPassword();
                    return true;
                }
                return false;
            }
        });

        forgotPasswordTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                UiHelper.hideKeyboard(currentPasswordEditText);
                // The phone is read from encrypted preferences on each click, and the chosen
                // request goes to the model with it.
                final String phone =
                        encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
                // when user in offline mode, initial settings is null. We need reload it.
                //do it, when user click to send password again. Or forget password
                if (initialSettings == null) {
                    logger.d("Forgot password click: load initial settings");
                    loginModel.loadInitialSettings(phone);
                } else{
                    // Example: the first click after settings load sends a recovery request. After
                    // any finished attempt forgotPasswordDisplayed is false, so later clicks
                    // either resend directly or, when passwordRecoveryCallbackEnabled is set, show
                    // the method chooser.
                    if (forgotPasswordDisplayed) {
                        logger.d("Forgot password click: recovery password");
                        loginModel.recoveryPassword(phone);
                    } else {
                        if (!initialSettings.passwordRecoveryCallbackEnabled) {
                            logger.d("Forgot password click: resend password");
                            loginModel.resendPassword(phone);
                        } else {
                            logger.d("Forgot password click: Show request password method layout");
                            addRequestPasswordMethodLayout(phone);
                        }
                    }
                }
            }
        });
    }

    /**
     * Add request password method layout over fragment container with small delay
     * @param phone       phone number
     */
    private void addRequestPasswordMethodLayout(final String phone) {
        // The chooser is added after 300 ms. The isAdded and activity checks skip it if the
        // fragment was detached during the delay.
        currentPasswordEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (IdentityVerificationModalFragment.this.isAdded() && getActivity() != null) {
                    RequestPasswordMethodLayout passwordMethodLayout =
                            new RequestPasswordMethodLayout(getActivity());

                    passwordMethodLayout.addMethodLayout(fragmentLayout, currentPasswordEditText,
                            new RequestPasswordMethodLayout.RequestPasswordMethodCallbacks() {
                        @Override
                        public void onResendPasswordClick() {
                            loginModel.resendPassword(phone);
                        }

                        @Override
                        public void onRequestCallClick() {
                            loginModel.requestCall(phone);
                        }
                    });
                }
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting queues the focus and keyboard request to run after the current resume work
        // instead of immediately.
        currentPasswordEditText.post(new Runnable() {
            @Override
            public void run() {
                currentPasswordEditText.requestFocus();
                UiHelper.showKeyboard(currentPasswordEditText);
            }
        });
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Checking individual current password");
        checkCurrentPassword();
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(currentPasswordEditText);
        super.onNegativeButtonClick();
    }

    /**
     * A blank password only triggers the error animation and error state; no request is sent.
     * Otherwise the keyboard is hidden and the stored phone and entered password go to the model's
     * credential check.
     */
    private void checkCurrentPassword() {
        if (StringUtils.isBlank(currentPasswordEditText.getText().toString())) {
            UiHelper
                    .startErrorEditTextAnimation(currentPasswordEditText, currentPasswordEditText);
            currentPasswordEditText.setError(true);
        } else {
            UiHelper.hideKeyboard(currentPasswordEditText);

            String phone =
                    encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);

            String password = currentPasswordEditText.getText().toString();

            loginModel.checkRetailCredentials(phone, password);
        }
    }

    /**
     * The timer is cancelled first so no later tick posts UI work for a destroyed fragment. The
     * model is released only when the activity is finishing, because a retained fragment is
     * otherwise destroyed only for good at that point. The activity is finished last unless
     * closeActivity was cleared.
     */
    @Override
    public void onDestroy() {
        cancelResendButtonsEnableTimer();

        loginModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            loginModel.release();
        }
        super.onDestroy();

        if (closeActivity) {
            getActivity().finish();
        }
    }

    /**
     * Every task other than the credential check comes from the forgot-password link. Those fade
     * the link out and the wheel in, and disable the link so it cannot start a second request
     * while one is running.
     */
    @Override
    public void onTaskStarted(int taskId) {
        // 88: check retail credentials
        if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
            startProgress();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 1, 0))
                    .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 0, 1));
            animatorSet.start();
            forgotPasswordTextView.setEnabled(false);
        }
    }

    /**
     * Each case casts result.value to the response type that matches its task id.
     */
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        Object data = result.value;
        switch (taskId) {
            // check retail credentials
            case C.tasks.CHECK_RETAIL_CREDENTIALS: {
                // The response is handled in three ways: OK moves on to account removal, a
                // validation or password rejection marks the field, and any other status shows the
                // server's message.
                stopProgress();
                BaseResponse response = (BaseResponse) data;
                if (response.status == ResponseStatus.OK) {
                    showDeleteAccountAlertModalFragment();
                } else if (response.status == ResponseStatus.FIELDS_VALIDATION_FAILED
                        || response.status == ResponseStatus.INVALID_PASSWORD) {
                    logger.i("On check retail credentials result: error");
                    UiHelper.startErrorEditTextAnimation(currentPasswordEditText,
                            currentPasswordEditText);
                    currentPasswordEditText.setError(true);
                } else {
                    UiHelper.hideKeyboard(currentPasswordEditText);
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            // load initial settings
            case C.tasks.LOAD_INITIAL_SETTINGS: {
                // On success the settings are kept and a recovery request follows at once with the
                // phone from the response, so the wheel stays up. On failure the link is restored.
                InitialSettingsResponse response = (InitialSettingsResponse) data;
                if (response.status == ResponseStatus.OK) {
                    logger.i("On load initial settings result: recovery password");
                    initialSettings = response.initialSettings;
                    loginModel.recoveryPassword(response.phone);
                } else {
                    stopForgotPasswordProgress(false);
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            // recovery password
            case C.tasks.RECOVERY_PASSWORD: {
                PhoneResponse response = (PhoneResponse) data;
                if (response.status == ResponseStatus.OK) {
                    // After a successful recovery a default settings object is stored when none
                    // exists, so the next click skips the settings load.
                    if (initialSettings == null){
                        initialSettings = new InitialSettingsDto();
                    }
                    logger.i("On recovery password result: show send password success message");
                    // Passing true starts the countdown, which runs before the link is enabled
                    // again.
                    stopForgotPasswordProgress(true);
                    showSendPasswordSuccessMsg();
                } else {
                    stopForgotPasswordProgress(false);
                    showMessageFragment(response.errorMessage);
                }
            }
            default:
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // The credential check stops its own progress; any other task resets the forgot wheel.
        if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
            stopProgress();
        } else {
            stopForgotPasswordProgress(false);
        }
        // After the matching progress is stopped, the result goes to the base class's
        // connection-problem handling.
        onCheckWsConnectionProblem(result);
    }

    /**
     * Shows the success message over the fragment with the stored phone passed through
     * PhoneNumberUtils formatting.
     */
    private void showSendPasswordSuccessMsg() {
        final String phone =
                encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);

        RequestPasswordMethodLayout passwordMessageLayout = new RequestPasswordMethodLayout(getActivity());
        passwordMessageLayout.addMessageLayout(fragmentLayout, currentPasswordEditText,
                getString(R.string.changeIndividualPasswordFragment_passwordSendSuccessMessage),
                PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(phone)));
    }

    /**
     * forgotPasswordDisplayed becomes false even on failure, so after any finished attempt the
     * link reads "send again". On success the countdown text fades in and the timer starts when
     * the animation ends. On failure the link fades back and is enabled when the animation ends.
     */
    private void stopForgotPasswordProgress(boolean successResponse){
        forgotPasswordDisplayed = false;
        forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);
        AnimatorSet animatorSet = new AnimatorSet();
        if (successResponse) {
            animatorSet.play(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 0, 1))
                    .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1, 0));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    startResendButtonsEnableTimer();
                }
            });
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0, 1))
                    .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1, 0));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    forgotPasswordTextView.setEnabled(true);
                }
            });
        }
        animatorSet.start();
    }

    private void showDeleteAccountAlertModalFragment() {
        logger.i("showNewPasswordFragment");
        // This is cleared before the pop because popping destroys this modal, and its onDestroy
        // would otherwise finish the activity.
        closeActivity = false;
        // Pops back stack entries down to and including the one named
        // IDENTITY_VERIFICATION_MODAL_FRAGMENT, then puts the remove-profile modal in the
        // container. commitAllowingStateLoss lets this run even if the task result arrives after
        // the activity state was saved.
        getFragmentManager().popBackStack("IDENTITY_VERIFICATION_MODAL_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, RemoveProfileModalFragment.newInstance(customerType));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /** Counts down the resend timeout every second, then shows the resend view again. */
    private void startResendButtonsEnableTimer() {
        final long cancelTime = SystemClock.uptimeMillis()
                + getResources().getInteger(R.integer.resendPasswordRecoveryTimeout) * 1000;

        resendButtonsEnableTimer = new Timer("resend-buttons-enable-timer");
         resendButtonsEnableTimer.schedule(new TimerTask() {
             @Override
             public void run() {
                 final int countdown = (int) ((cancelTime - SystemClock.uptimeMillis()) / 1000L);
                 if (getActivity() != null) {
                    if (countdown <= 0) {
                        cancelResendButtonsEnableTimer();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may be detached between the tick and this UI run,
                                // so the views are only touched while it is still added.
                                if (IdentityVerificationModalFragment.this.isAdded() && getActivity() != null) {
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0, 1))
                                            .with(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 1, 0));

                                    animatorSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            forgotPasswordTextView.setEnabled(true);
                                        }
                                    });
                                    animatorSet.start();
                                }
                            }
                         });
                     } else {
                         getActivity().runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 // The seconds count fills the message's format argument and also
                                 // picks the plural form, for example "1" with the singular and
                                 // "5" with the plural.
                                 if (IdentityVerificationModalFragment.this.isAdded() && getActivity() != null) {
                                     resendAfterTextView.setText(
                                             IdentityVerificationModalFragment.this.getString(
                                                     R.string.changeIndividualPasswordFragment_resendAfterMsg, countdown)
                                             + " " + getResources().getQuantityString(R.plurals.count_seconds, countdown));
                                 }
                             }
                         });
                     }
                 }
             }
         }, 0L, 1000L);
    }

    /**
     * Safe to call more than once; clearing the field also marks the countdown as finished for
     * onViewCreated.
     */
    private void cancelResendButtonsEnableTimer() {
        if (resendButtonsEnableTimer != null) {
            resendButtonsEnableTimer.cancel();
            resendButtonsEnableTimer = null;
        }
    }

    /**
     * The host activity must implement ActivityDialogProvider, or this cast throws
     * ClassCastException.
     */
    private void showMessageFragment(String value) {
        UiHelper.hideKeyboard(currentPasswordEditText);
        ((ActivityDialogProvider) getActivity()).showMessageFragment(value);
    }
}
