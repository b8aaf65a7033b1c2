/*
 * Runs corporate-customer login on top of LoginActivity: it sets the corporate layout, plays an
 * entry animation and places the account-number fragment in the login_corporate_fragment
 * container. The Continue button forwards to whichever fragment currently occupies that container,
 * and loginCorporate passes credentials to loginModel. Task callbacks show a progress layout when
 * a task starts. For the LOGIN_CORPORATE task they hide it again, then open the main screen, show
 * the server's error message or report a connection problem. Header texts and the centre image can
 * be changed from outside, the image with a fade.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment;

import java.util.List;

public class LoginCorporateActivity extends LoginActivity {

    /**
     * The logger and prefs fields are filled by LoginCorporateActivity_Metacode, as are the view
     * fields below.
     */
    protected Logger logger;
    protected SharedPreferences prefs;

    protected ImageView circleImageView;
    protected TextView headerTextView;
    protected TextView subHeaderTextView;
    protected LinearLayout topLayout;
    protected ImageView centerImageView;
    protected RelativeLayout centerImageLayout;
    protected RelativeLayout parentLayout;

    /**
     * Passed to UiHelper when showing and hiding the progress layout.
     */
    @Override
    protected CustomerType getCustomerType() {
        return CustomerType.CORPORATE;
    }

    /**
     * The layout must be set before super.initViews, because continueButton is used right after it
     * and has to exist in this layout.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity__login_corporate);
        super.initViews();

        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Continue button click: check account credentials");
                checkAccountCredentials();
            }
        });


        // Start values for the entry animation: the centre image at half size, the top block 100
        // dp above its place and both texts transparent; the animations below bring them back to
        // scale 1, offset 0 and alpha 1.
        centerImageLayout.setScaleX(0.5f);
        centerImageLayout.setScaleY(0.5f);
        topLayout.setTranslationY(AppUtils.dpToPx(-100));

        headerTextView.setAlpha(0.0f);
        subHeaderTextView.setAlpha(0.0f);

        // ViewPropertyAnimator starts on its own, so only the last chain calls start; the image
        // and top block take 200 ms and the texts fade in over 300 ms.
        centerImageLayout.animate().scaleX(1f).scaleY(1f).setDuration(200);

        topLayout.animate().translationY(0).setDuration(200);

        headerTextView.animate().alpha(1.0f).setDuration(300);
        subHeaderTextView.animate().alpha(1.0f).setDuration(300).start();
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        // The account-number fragment is the first fragment in the container that
        // checkAccountCredentials inspects.
        fragmentManager.beginTransaction().add(R.id.login_corporate_fragment, LoginCorporateAccountNumberFragment.newInstance()).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs the bottom exit animation after the activity has been marked as finishing.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Every task id shows the progress layout, not just LOGIN_CORPORATE.
        showLoginProgressLayout();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Success results for other task ids are ignored here, so their progress layout is not
        // hidden by this method.
        if (taskId == C.tasks.LOGIN_CORPORATE) {
            final CorporateLoginResponse response = (CorporateLoginResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                //Сбрасываем дату последнего обновления корпоративных избранных адресов
                prefs.edit().remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE").apply();
                // The main activity starts only from the callback, after the success hide
                // animation ends.
                hideLoginProgressLayout(true, () -> startMainActivity());
            } else {
                // Any status other than OK is treated as a failure: no success animation, then the
                // server's errorMessage is shown.
                hideLoginProgressLayout(false, () -> showMessageFragment(response.errorMessage));
            }
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOGIN_CORPORATE) {
            // LOGIN_CORPORATE failures hide the progress layout before the connection check; all
            // other task ids go to the parent's handling.
            hideLoginProgressLayout(false, () -> onCheckWsConnectionProblem(result));
        } else {
            super.onTaskFailed(result, taskId);
        }
    }

    public void showLoginProgressLayout() {
        UiHelper.showLoginProgressLayout(this, parentLayout, getCustomerType());
    }

    public void hideLoginProgressLayout(boolean withSuccessAnimation, Runnable onHide) {
        UiHelper.hideLoginProgressLayout(this, parentLayout, getCustomerType(), withSuccessAnimation, onHide);
    }

    /**
     * The container must hold one of the two fragment types: anything other than the
     * account-number fragment is cast to the auth-field-value fragment, and a different type there
     * throws ClassCastException.
     */
    private void checkAccountCredentials() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_corporate_fragment);

        if (fragment instanceof LoginCorporateAccountNumberFragment) {
            final LoginCorporateAccountNumberFragment accountNumberFragment = (LoginCorporateAccountNumberFragment) fragment;
            accountNumberFragment.checkAccountCredentials();
        } else {
            final LoginCorporateAuthFieldValueFragment authFieldValueFragment = (LoginCorporateAuthFieldValueFragment) fragment;
            authFieldValueFragment.checkAccountCredentials();
        }
    }

    public void loginCorporate(final List<AuthFieldValue> authentication, final String phone, final String email) {
        // loginModel comes from LoginActivity; this method only forwards the credentials, phone
        // and email to it.
        loginModel.loginCorporate(authentication, phone, email);
    }

    public void setHeaderText(final String text) {
        headerTextView.setText(text);
    }

    public void setSubHeaderText(final String text) {
        subHeaderTextView.setText(text);
    }

    public void setAuthTypeImageBitmap(final Bitmap bitmap) {
        // Fades the image out over 150 ms, swaps the bitmap when that ends, then fades in over 150
        // ms; setListener(null) is needed because a ViewPropertyAnimator keeps its listener, and
        // without it the swap would run again when the fade-in ends.
        centerImageView.animate().alpha(0.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerImageView.setImageBitmap(bitmap);
                centerImageView.animate().alpha(1.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(null);
            }
        });
    }

    public void setAuthTypeImageResource(final int imageResourceId) {
        // Same fade-out, swap and fade-in as setAuthTypeImageBitmap, but with a drawable resource
        // id.
        centerImageView.animate().alpha(0.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerImageView.setImageResource(imageResourceId);
                centerImageView.animate().alpha(1.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(null);
            }
        });
    }
}
