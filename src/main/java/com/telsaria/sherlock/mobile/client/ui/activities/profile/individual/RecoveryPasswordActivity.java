/*
 * Runs the code-entry step of individual login. The user types a code sent to the phone, and it is
 * submitted as soon as every cell is filled; a new code can be asked for once a countdown ends. A
 * java.util.Timer ticks once a second on its own thread and posts the countdown text to the UI
 * thread. At zero it cancels itself and cross-fades the countdown label into the resend link.
 * Resend and call requests go through loginModel, and their results reach onTaskSucceeded; on
 * success it hides the link again and restarts the timer. Login results are also filtered there
 * before the base class handles them.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;

import java.util.Timer;
import java.util.TimerTask;

public class RecoveryPasswordActivity extends BaseLoginIndividualActivity {

    /**
     * Assigned from outside by applyLogger in RecoveryPasswordActivity_Metacode; this class never
     * sets it.
     */
    protected Logger logger;

    /**
     * Each view field is filled by applyFindViews in RecoveryPasswordActivity_Metacode by layout
     * id, and stays null until that runs.
     */
    protected ImageView centerImageView;
    protected TextView resendAfterSecondsTextView;
    protected TextView resendTextView;
    protected ImageView circleImageView;
    protected TextView phoneTextView;
    protected PasswordView passwordView;

    /**
     * Taken from the intent and reused unchanged for every login, resend and call request.
     */
    protected String phoneNumber;

    /**
     * Supplies passwordLength and passwordRecoveryCallbackEnabled and is used without a null
     * check, so the INITIAL_SETTINGS extra must be present.
     */
    protected InitialSettingsDto initialSettings;

    /**
     * Non-null only while a countdown runs; cancelResendButtonsEnableTimer cancels it and sets it
     * back to null.
     */
    protected Timer resendButtonsEnableTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set if the base class's
        // creation reaches initViews, which reads both.
        phoneNumber = getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE");
        initialSettings = (InitialSettingsDto) getIntent().getSerializableExtra("INITIAL_SETTINGS");

        super.onCreate(savedInstanceState);

        // The countdown starts as soon as the screen is created, so resending is locked for the
        // full timeout from the first moment.
        startResendButtonsEnableTimer();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__recovery_password);

        super.initViews();

        phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(phoneNumber)));
        resendTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // With the callback option on, a chooser offers resend or a phone call; otherwise
                // the tap resends the code straight away.
                if (initialSettings.passwordRecoveryCallbackEnabled) {
                    UiHelper.hideKeyboard(passwordView.getEditText());
                    logger.d("Resend button click: show layout");
                    // After 300 ms the chooser is added to parentLayout next to resendTextView;
                    // onBackPressed later finds it by tag to close it.
                    passwordView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RequestPasswordMethodLayout methodLayout = new RequestPasswordMethodLayout(RecoveryPasswordActivity.this);
                            methodLayout.addMethodLayout(parentLayout, resendTextView, new RequestPasswordMethodLayout.RequestPasswordMethodCallbacks() {
                                @Override
                                public void onResendPasswordClick() {
                                    loginModel.resendPassword(phoneNumber);
                                }

                                @Override
                                public void onRequestCallClick() {
                                    loginModel.requestCall(phoneNumber);
                                }
                            });
                        }
                    }, 300);
                } else {
                    logger.d("Resend button click: resend password");
                    loginModel.resendPassword(phoneNumber);
                }
            }
        });
        // One cell per character of passwordLength; the completion listener submits the login at
        // once, with no confirm button.
        passwordView.addPasswordCells(initialSettings.passwordLength);
        passwordView.setPasswordInputCompleteListener(new PasswordView.OnPasswordInputCompleteListener() {
            @Override
            public void onPasswordInputComplete(String password) {
                loginModel.loginRetail(password, phoneNumber);
            }
        });
        // Taps on the whole view open the keyboard, because the inner edit text is left
        // unfocusable by touch (see showPasswordViewKeyboard).
        passwordView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                delegator.showKeyboard(passwordView.getEditText());
            }
        });

        centerImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_verification_code));

        showPasswordViewKeyboard();
    }

    private void showPasswordViewKeyboard() {
        passwordView.postDelayed(() -> {
            EditText passwordEditText = passwordView.getEditText();
            // Focusable-in-touch-mode is switched on just long enough for requestFocus to succeed
            // in touch mode, then off again so taps never focus the edit text directly.
            passwordEditText.setFocusableInTouchMode(true);
            passwordEditText.requestFocus();
            passwordEditText.setFocusableInTouchMode(false);
            delegator.showKeyboard(passwordView.getEditText());
        }, 300);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its thread stops posting UI updates to an activity that is being
        // destroyed.
        cancelResendButtonsEnableTimer();
        super.onDestroy();
    }

    private void startResendButtonsEnableTimer() {
        // For a resource value of 60, cancelTime is now plus 60 000 ms on the uptime clock, which
        // is unaffected by wall-clock changes.
        final long cancelTime = SystemClock.uptimeMillis() + getResources().getInteger(R.integer.resendPasswordRecoveryTimeout) * 1_000;
        resendButtonsEnableTimer = new Timer("resend-buttons-enable-timer");
        // Runs first with no delay and then every 1 000 ms, so the label shows the full count
        // immediately.
        resendButtonsEnableTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Integer division truncates, so 59 999 ms left shows 59; the countdown reaches 0
                // once less than a second remains.
                final int countdown = (int) ((cancelTime - SystemClock.uptimeMillis()) / 1_000);

                if (countdown <= 0) {
                    // Cancelling from inside the task stops any further ticks while letting this
                    // run finish posting the fade.
                    cancelResendButtonsEnableTimer();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animateResendTextView(resendAfterSecondsTextView, resendTextView);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text is the resend-after string with the number, followed by the
                            // plural form of "seconds" that matches countdown.
                            resendAfterSecondsTextView.setText(
                                    getString(R.string.recoveryPasswordActivity_resendAfter, countdown) +
                                            " " + getResources().getQuantityString(R.plurals.count_seconds, countdown));
                        }
                    });
                }
            }
        }, 0, 1_000);
    }

    private void cancelResendButtonsEnableTimer() {
        if (resendButtonsEnableTimer != null) {
            resendButtonsEnableTimer.cancel();
            resendButtonsEnableTimer = null;
        }
    }

    /**
     * Cross-fades two views over 300 ms. The enabled state flips only when each fade ends, so the
     * incoming view accepts clicks only after it is fully shown.
     */
    private void animateResendTextView(final View invisibleView, final View visibleView) {
        invisibleView.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        invisibleView.setEnabled(false);
                    }
                });

        visibleView.animate()
                .alpha(1)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        visibleView.setEnabled(true);
                    }
                })
                .start();
    }

    @Override
    public void onTaskSucceeded(RestActionResult taskResult, int taskId) {
        if (taskId == C.tasks.LOGIN_RETAIL) {
            RetailLoginResponse loginResponse = (RetailLoginResponse) taskResult.value;

            // A login reported as OK but carrying no token is treated as a wrong code, so the base
            // class never handles it as a success.
            boolean loggedInBlackListedAccount = checkUserInBlackList(loginResponse);
            if (loggedInBlackListedAccount) {
                loginResponse.status = ResponseStatus.INVALID_PASSWORD;
            }

            if (loginResponse.status == ResponseStatus.OK) {
                super.onTaskSucceeded(taskResult, taskId);
            } else {
                dismissLoginProgress(false, new Runnable() {
                    @Override
                    public void run() {
                        // For every other failure the cells are cleared and the keyboard reopens
                        // for a new try. INVALID_PASSWORD, including the token-less case, shows no
                        // message, only the cleared cells.
                        if (loginResponse.status != ResponseStatus.SMARTPHONE_VALIDATION_FAILED
                                && loginResponse.status != ResponseStatus.USER_ON_HOLD) {
                            passwordView.clearPassword(new Runnable() {
                                @Override
                                public void run() {
                                    showPasswordViewKeyboard();
                                }
                            });
                            if (loginResponse.status != ResponseStatus.INVALID_PASSWORD) {
                                showMessageFragment(loginResponse.errorMessage);
                            }
                        } else {
                            // For these two statuses the entered code is kept, the server message
                            // is shown and input is enabled again.
                            showMessageFragment(loginResponse.errorMessage);
                            passwordView.setPasswordInputEnabled(true);
                        }
                    }
                });
            }
        } else if (taskId == C.tasks.RESEND_PASSWORD) {
            // On success the link is hidden behind the countdown again and a new timer is started;
            // on failure only the message is shown.
            dismissProgressDialog();
            PhoneResponse phoneResponse = (PhoneResponse) taskResult.value;
            if (phoneResponse.status == ResponseStatus.OK) {
                logger.i("On resend password result: start timer");

                animateResendTextView(resendTextView, resendAfterSecondsTextView);
                startResendButtonsEnableTimer();
            } else {
                showMessageFragment(phoneResponse.errorMessage);
            }
        } else if (taskId == C.tasks.REQUEST_CALL) {
            // Handled like a resend: a successful call request also locks the link for another
            // full countdown.
            dismissProgressDialog();

            BaseResponse baseResponse = (BaseResponse) taskResult.value;
            if (baseResponse.status == ResponseStatus.OK) {
                logger.i("On request call result: start timer");

                animateResendTextView(resendTextView, resendAfterSecondsTextView);
                startResendButtonsEnableTimer();
            } else {
                showMessageFragment(baseResponse.errorMessage);
            }
        } else {
            super.onTaskSucceeded(taskResult, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult taskResult, int taskId) {
        // After the base handles the failure, a failed login clears the cells and re-enables input
        // so the code can be retyped; null means nothing runs after clearing.
        super.onTaskFailed(taskResult, taskId);

        if (taskId == C.tasks.LOGIN_RETAIL) {
            passwordView.clearPassword(null);
            passwordView.setPasswordInputEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the method chooser if it is showing, and leaves the screen only when
        // no chooser is found.
        RequestPasswordMethodLayout methodLayout = parentLayout.findViewWithTag("REQUEST_PASSWORD_METHOD_LAYOUT");
        if (methodLayout != null) {
            methodLayout.dismissLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True only when the status is OK and the token is null; any other status gives false.
     */
    private boolean checkUserInBlackList(RetailLoginResponse loginResponse) {
        return loginResponse.status == ResponseStatus.OK && loginResponse.token == null;
    }
}
