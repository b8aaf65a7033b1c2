/*
 * Runs the entry screen that lets the user pick an individual or corporate login and routes them
 * on to the main screen. initViews builds the button layout inside baseLayout, and initFragments
 * adds a map or city background fragment chosen by a preference. A button click runs an exit
 * animation, opens the matching login screen part way through, and rebuilds the layout afterwards.
 * Every startActivity call is turned into a result request, so onActivityResult gets the login and
 * permission outcomes and finishes into the main screen. The successRegistration and customerType
 * fields carry state between these steps.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;

import java.io.Serializable;

public class WelcomeActivity extends ChinaFragmentActivity {

    protected Logger logger;
    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;

    /**
     * Activity classes come from the injected scope rather than being hard-coded, so a scope may
     * supply subclasses of these screens.
     */
    protected Class<? extends BaseActionActivity> baseActionActivityClass;
    protected Class<? extends LoginCorporateActivity> loginCorporateActivityClass;
    protected Class<? extends SuccessRegistrationActivity> successRegistrationActivityClass;
    protected Class<? extends MainActivity> mainActivityClass;
    protected Class<? extends LoginIndividualActivity> loginIndividualActivityClass;

    protected FrameLayout baseLayout;

    protected RelativeLayout gradientLayout;
    protected TextView chooseAccountTextView;
    protected View individualButton, corporateButton;
    protected ImageView logoImageView;
    protected LinearLayout loginButtonLayout;

    /**
     * Set when login returns SUCCESS_REGISTRATION and cleared by startMainActivity, so the success
     * screen is shown once before the main screen.
     */
    protected boolean successRegistration = false;
    protected CustomerType customerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.setTransparentStatusBar(this);

        // Login Exception
        if (getIntent().hasExtra("LOGIN_PROBLEM")) {
            // A login failure reported by the launching intent opens a message dialog screen on
            // top, and this screen is still built normally behind it.
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "MESSAGE_DIALOG_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", getIntent().getSerializableExtra("CUSTOMER_TYPE"));
            if(getIntent().hasExtra("LOGIN_DETAILS_MESSAGE")) {
                // The detailed message from the caller wins, and the generic login-problem string
                // is used only when no details were passed.
                intent.putExtra("DIALOG_MESSAGE", getIntent().getStringExtra("LOGIN_DETAILS_MESSAGE"));
            } else intent.putExtra("DIALOG_MESSAGE", getString(R.string.welcomeActivity_loginProblem));
            // This goes through the startActivity override below, so it is still launched for a
            // result with the profile-login request code.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Removed Profile Message
        if (getIntent().hasExtra("PROFILE_REMOVED"))
            AppUtils.showMessageFragment(this, 0, getString(R.string.welcomeActivity_profileDeletionMessageTitle), getString(R.string.welcomeActivity_profileDeletionMessageText, getString(R.string.app_name)), customerType);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__welcome);
        // The intro animation runs only when the launching intent asks for it, and a later rebuild
        // after a login animation always passes false.
        initBaseLayout(getIntent().hasExtra("START_VIEWS_ANIMATION"));
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Choose background fragment
        String mode = prefs.getString(getString(R.string.pref_welcome_screen_mode_key), String.valueOf(getResources().getInteger(R.integer.welcomeScreenBackgroundMode)));
        // The preference falls back to the welcomeScreenBackgroundMode integer resource as a
        // string, and only "0" gives the map, so any other stored value, including an unexpected
        // one, gives the city background.
        if (mode.equals("0"))
            transaction.add(R.id.welcome_fragment, createWelcomeMapFragment());
        else transaction.add(R.id.welcome_fragment, new WelcomeCityFragment());

        transaction.commit();
    }

    // Replace Base Layout
    protected void initBaseLayout(final boolean animate) {
        // Clears the previous layout so a rebuild after a login animation starts again from
        // unmoved, fully visible views.
        baseLayout.removeAllViews();

        final RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.layout__welcome, null);

        // These fields are rebound to the newly inflated views on each call, so older references
        // from an earlier build must not be kept elsewhere.
        gradientLayout = layout.findViewById(R.id.welcomeActivity_gradientLayout);
        individualButton = layout.findViewById(R.id.welcomeActivity_individualButton);
        corporateButton = layout.findViewById(R.id.welcomeActivity_corporateButton);
        logoImageView = layout.findViewById(R.id.welcomeActivity_logoImageView);
        chooseAccountTextView = layout.findViewById(R.id.welcomeActivity_chooseAccountTextView);
        loginButtonLayout = layout.findViewById(R.id.welcomeActivity_loginButtonLayout);

        if(AppUtils.isAndroidLollipop()) individualButton.setElevation(4.0f);
        individualButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Individual button click");
                animateIndividualLoginScreenOpening();
            }
        });

        if(AppUtils.isAndroidLollipop()) corporateButton.setElevation(4.0f);
        corporateButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Corporate button click");
                animateCorporateLoginScreenOpening();
            }
        });

        // Debug Mode, Show Settings
        logoImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press opens settings only in debug builds, and otherwise it returns
                // false so the long click is not consumed.
                if(getResources().getBoolean(R.bool.debugMode)) {
                    logger.i("Open settings screen");
                    startActivity(new Intent(WelcomeActivity.this, SettingsActivity.class));
                    return true;
                } return false;
            }
        });

        if(animate) { // Initial
            // Waiting for pre-draw means loginButtonLayout has been measured, which matters
            // because initialAnimate uses its height as the start offset.
            loginButtonLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so the intro animation runs once and not
                    // on every frame.
                    loginButtonLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    initialAnimate();
                    return true;
                }
            });
        }

        baseLayout.addView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // After a login or a new registration, the main screen starts only if both permission
        // checks pass, and because of the && the notification check is skipped when the location
        // check fails. If either fails, nothing starts here, and the flow resumes only when a
        // permission request later reports PERMISSIONS_CHECKED.
        if (requestCode == C.requests.PROFILE_LOGIN_ACTIVITY && (resultCode == RESULT_OK || resultCode == C.results.SUCCESS_REGISTRATION)) {
            if(resultCode == C.results.SUCCESS_REGISTRATION) successRegistration = true;
            if(PermissionsUtils.checkLocationPermissions(this) && PermissionsUtils.checkNotificationPermission(this)) startMainActivity();

        } else if (requestCode == C.requests.PERMISSION_LOCATION && resultCode == C.results.PERMISSIONS_CHECKED) {
            // Location is settled at this point, so only the notification permission still needs
            // to pass.
            if (PermissionsUtils.checkNotificationPermission(this)) startMainActivity();

        } else if (requestCode == C.requests.PERMISSION_NOTIFICATION && resultCode == C.results.PERMISSIONS_CHECKED) {
            startMainActivity();

        // dismiss success registration
        } else if (requestCode == C.requests.SUCCESS_REGISTRATION && resultCode == RESULT_OK) {
            // The success registration screen was dismissed, and successRegistration is already
            // false, so this call opens the main screen.
            startMainActivity();

        // Other
        } else super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The views start displaced and are animated back to their layout positions over 900 ms. For
     * example, on a 1920 px tall screen the logo starts 640 px lower. The button layout starts
     * exactly its own height lower, so it slides up into place, and the text grows from half size.
     */
    protected void initialAnimate() {
        // Set start position
        logoImageView.setTranslationY(AppUtils.getScreenHeight() / 3);
        loginButtonLayout.setTranslationY(loginButtonLayout.getHeight());
        chooseAccountTextView.setScaleX(0.5f);
        chooseAccountTextView.setScaleY(0.5f);

        // A ViewPropertyAnimator starts on the next frame even without start(), so this chain and
        // the next one also run.
        logoImageView.animate().translationY(0)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator());

        // Slide up animation
        loginButtonLayout.animate().translationY(0)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator());
        chooseAccountTextView.animate().scaleX(1f).scaleY(1f)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    private void startMainActivity() {
        // On the first call after a registration, the success screen opens for a result. When it
        // returns RESULT_OK, onActivityResult calls this method again, and the cleared flag then
        // leads to the main screen.
        if (successRegistration) { // Start success registration screen
            successRegistration = false;
            logger.i("Open success registration screen");
            startActivityForResult(new Intent(this, successRegistrationActivityClass), C.requests.SUCCESS_REGISTRATION);
            ActivityAnimationUtils.startActivityInLeft(this);

        } else { // Start main activity
            logger.i("Open main screen");

            Intent i = new Intent(this, mainActivityClass);
            i.putExtra("ALREADY_LOGIN", true);
            i.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
            // The customer type is passed only when a login exists, and it is taken from the first
            // of the login customer types.
            if (ProfileUtils.checkAlreadyLogin())
                i.putExtra("CUSTOMER_TYPE", (Serializable) ProfileUtils.getLoginCustomerTypes().get(0));
            startActivity(i);

            // The result and finish make the welcome screen leave the back stack once the main
            // screen is up.
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.animation__fade_in, R.anim.animation__fade_out);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this activity, including settings, the dialog screen and the main
        // screen, becomes a result request under the profile-login code. This is what lets
        // onActivityResult see login outcomes.
        startActivityForResult(intent, C.requests.PROFILE_LOGIN_ACTIVITY);
    }


    /**
     * Animation
     */

    protected void animateIndividualLoginScreenOpening() {
        // disable clicks
        corporateButton.setEnabled(false);

        // gradient animation
        gradientLayout.setBackgroundResource(R.drawable.transition__individual_login_progress_layout_bg);
        ((TransitionDrawable) gradientLayout.getBackground()).startTransition(500);

        // logo animation
        logoImageView.animate().alpha(0f).scaleX(1.1f).scaleY(1.1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);

        // select account text animation
        chooseAccountTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // y() sets an absolute position, so the text moves to 5 dp above the top of its parent
        // while fading out.
        chooseAccountTextView.animate().alpha(0f).y(AppUtils.dpToPx(-5))
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(600).start();

        // The corporate button drops to the screen height over 1400 ms while fading out in 500 ms.
        // Its set is the longest part, so it sets the length of the whole animation.
        ObjectAnimator corporateButtonYAnimator = ObjectAnimator.ofFloat(corporateButton, View.Y, AppUtils.getScreenHeight());
        corporateButtonYAnimator.setInterpolator(new DecelerateInterpolator());
        corporateButtonYAnimator.setDuration(1400);

        ObjectAnimator corporateButtonAlphaAnimator = ObjectAnimator.ofFloat(corporateButton, View.ALPHA, 0f);
        corporateButtonAlphaAnimator.setInterpolator(new AccelerateInterpolator());
        corporateButtonAlphaAnimator.setDuration(500);

        // View.Y is absolute, so the first step moves the button to a y equal to its own height
        // before the 600 ms slide off the bottom.
        ObjectAnimator individualButtonSlideDownAnimator = ObjectAnimator.ofFloat(individualButton, View.Y, individualButton.getHeight());
        individualButtonSlideDownAnimator.setInterpolator(new DecelerateInterpolator());
        individualButtonSlideDownAnimator.setDuration(400);

        ObjectAnimator individualButtonSlideOutAnimator = ObjectAnimator.ofFloat(individualButton, View.Y, AppUtils.getScreenHeight());
        individualButtonSlideOutAnimator.setInterpolator(new LinearInterpolator());
        individualButtonSlideOutAnimator.setDuration(600);

        // Timing follows the sequence: the slide-out starts about 400 ms in, so the login screen
        // opens about 100 ms later. The slide-out ends about 1000 ms in, and the layout is rebuilt
        // about 500 ms after that, so the welcome screen is reset under the login screen.
        individualButtonSlideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Delay starting activity
                individualButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logger.i("Open login individual screen");
                        startLoginIndividualActivity();
                    }
                }, 100);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rebuild the layout
                individualButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initBaseLayout(false);
                    }
                }, 500);
            }
        });

        // End assembly, start animation
        AnimatorSet corporateSet = new AnimatorSet();
        // The corporate motion and fade run in parallel, and the root set runs them at the same
        // time as the two-step individual sequence.
        corporateSet.playTogether(corporateButtonYAnimator, corporateButtonAlphaAnimator);

        AnimatorSet individualSequenceSet = new AnimatorSet();
        individualSequenceSet.playSequentially(individualButtonSlideDownAnimator, individualButtonSlideOutAnimator);

        AnimatorSet rootSet = new AnimatorSet();
        rootSet.playTogether(individualSequenceSet, corporateSet);
        rootSet.start();
    }

    /**
     * Mirrors the individual flow, but the chosen button first rises by its own height over 400 ms
     * and then drops off the screen. The other button only fades out over 300 ms, and the login
     * screen opens 150 ms after the drop begins.
     */
    protected void animateCorporateLoginScreenOpening() {
        // disable clicks
        individualButton.setEnabled(false);

        // gradient animation
        gradientLayout.setBackgroundResource(R.drawable.transition__corporate_login_progress_layout_bg);
        ((TransitionDrawable) gradientLayout.getBackground()).startTransition(500);

        // logo animation
        logoImageView.animate().alpha(0f).scaleX(1.1f).scaleY(1.1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);

        // select account text animation
        chooseAccountTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        chooseAccountTextView.animate().alpha(0f).y(AppUtils.dpToPx(-5))
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(600).start();

        // TRANSLATION_Y is relative to the layout position, so a negative height moves the button
        // up by exactly its own height.
        ObjectAnimator corporateButtonTranslateAnimator = ObjectAnimator.ofFloat(corporateButton, View.TRANSLATION_Y, -corporateButton.getHeight());
        corporateButtonTranslateAnimator.setInterpolator(new DecelerateInterpolator());
        corporateButtonTranslateAnimator.setDuration(400);

        ObjectAnimator individualButtonAlphaAnimator = ObjectAnimator.ofFloat(individualButton, View.ALPHA, 0f);
        individualButtonAlphaAnimator.setInterpolator(new AccelerateInterpolator());
        individualButtonAlphaAnimator.setDuration(300);

        ObjectAnimator corporateButtonSlideOutAnimator = ObjectAnimator.ofFloat(corporateButton, View.Y, AppUtils.getScreenHeight());
        corporateButtonSlideOutAnimator.setInterpolator(new LinearInterpolator());
        corporateButtonSlideOutAnimator.setDuration(600);

        corporateButtonSlideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Delay starting activity
                corporateButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logger.i("Open login corporate screen");
                        startLoginCorporateActivity();
                    }
                }, 150);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rebuild the layout
                corporateButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initBaseLayout(false);
                    }
                }, 500);
            }
        });

        // End assembly, start animation
        AnimatorSet corporateSequenceSet = new AnimatorSet();
        corporateSequenceSet.playSequentially(corporateButtonTranslateAnimator, corporateButtonSlideOutAnimator);

        AnimatorSet rootSet = new AnimatorSet();
        rootSet.playTogether(corporateSequenceSet, individualButtonAlphaAnimator);
        rootSet.start();
    }

    /**
     * Create Map Fragment
     */
    protected Fragment createWelcomeMapFragment() { return WelcomeMapFragment.newInstance(); }

    /**
     * Start Login Individual Activity
     */
    protected void startLoginIndividualActivity() {
        // Recording the type keeps it available after recreation, because it is among the retained
        // fields.
        customerType = CustomerType.RETAIL;

        Intent i = new Intent();
        i.setClass(this, loginIndividualActivityClass);
        i.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        startActivity(i);
        // The window transition is turned off because the exit animation has already carried the
        // visual change.
        overridePendingTransition(0, 0);
    }

    /**
     * Start Login Corporate Activity
     */
    protected void startLoginCorporateActivity() {
        // Set before the launch, as in the individual flow, so the retained value matches the
        // login screen that was opened.
        customerType = CustomerType.CORPORATE;

        Intent i = new Intent();
        i.setClass(this, loginCorporateActivityClass);
        i.putExtra("CUSTOMER_TYPE", CustomerType.CORPORATE);
        startActivity(i);
        overridePendingTransition(0, 0);
    }
}
