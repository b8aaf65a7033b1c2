/*
 * Runs the two-step individual login inside one fragment container. The continue button asks
 * whichever fragment is in the container to act. loadInitialSettings and login pass the phone and
 * password to loginModel. Once the base class has the settings, acceptPolicyAgreement moves from
 * the phone step to the password step. Results from registration and password recovery are handled
 * here first, and all other results go to the base class.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;

/**
 * Login screen for individual customers: the phone step, then the password step, both in one
 * container. New numbers go to registration, forgotten passwords to the code screen.
 */
public class LoginIndividualActivity extends BaseLoginIndividualActivity {

    /**
     * Hides the base class's logger field: LoginIndividualActivity_Metacode sets this one, while
     * code in BaseLoginIndividualActivity keeps reading its own.
     */
    protected Logger logger;

    protected ImageView circleImageView;
    protected ImageView centerImageView;
    protected TextView subHeaderTextView;

    @Override
    protected void initViews() {
        // The layout is set before super.initViews(), so the parent's view setup, which
        // continueButton below relies on, works on this screen's views.
        setContentView(R.layout.activity__login_individual);
        super.initViews();

        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The fragment is looked up on each click, so the button follows whichever step is
                // showing; if the container holds no fragment or one of another type, the click
                // does nothing.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_individual_fragment);
                if (fragment instanceof LoginIndividualInputPhoneFragment) {
                    logger.d("Continue button click: check user registered");
                    ((LoginIndividualInputPhoneFragment) fragment).checkUserRegistered();
                } else if (fragment instanceof LoginIndividualInputPasswordFragment) {
                    logger.d("Continue button click: check retail credentials");
                    ((LoginIndividualInputPasswordFragment) fragment).checkRetailCredentials();
                }
            }
        });
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        // The phone step is added after the parent's fragments and is the first content of the
        // container.
        fragmentManager.beginTransaction().add(R.id.login_individual_fragment, LoginIndividualInputPhoneFragment.newInstance()).commit();
    }

    public void loadInitialSettings(String phone) {
        loginModel.loadInitialSettings(phone);
    }

    public void login(String phone, String password) {
        // The arguments reach loginRetail as password then phone, the reverse of this method's
        // order.
        loginModel.loginRetail(password, phone);
    }

    /**
     * The user is registered and the terms are accepted: the password step follows.
     */
    @Override
    protected void acceptPolicyAgreement(InitialSettingsDto initialSettings) {
        // Only the phone step can move on; if the password step is already showing, the call does
        // nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_individual_fragment);
        if (fragment instanceof LoginIndividualInputPhoneFragment) {
            ((LoginIndividualInputPhoneFragment) fragment).showLoginIndividualInputPasswordFragment();
        }
    }

    public void setSubHeaderText(final String text) {
        subHeaderTextView.setText(text);
    }

    public void setAuthTypeImageBitmap(final Bitmap bitmap, boolean animate) {
        // Without animation the bitmap is swapped at once. With animation the image fades out over
        // 150 ms, the bitmap is swapped when that ends, and the image fades back in over 150 ms,
        // 300 ms in all.
        if (!animate) {
            centerImageView.setImageBitmap(bitmap);
            return;
        }
        centerImageView.animate().alpha(0.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerImageView.setImageBitmap(bitmap);
                // Clearing the listener stops the end of the fade-in from running this callback
                // again, which would swap the bitmap and start another fade-in.
                centerImageView.animate().alpha(1.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // A successful registration is passed on to this screen's caller and the screen closes;
        // only the results not matched here reach the base class, which handles the terms result.
        if (requestCode == C.requests.REGISTER_INDIVIDUAL && resultCode == C.results.SUCCESS_REGISTRATION) {
            logger.i("On registration result: back with result - SUCCESS_REGISTRATION");
            setResult(C.results.SUCCESS_REGISTRATION);
            finish();
        } else if (requestCode == C.requests.RECOVERY_PASSWORD && resultCode == Activity.RESULT_OK) {
            startMainActivity();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() on every path that closes the screen, including the
        // registration result above.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }
}
