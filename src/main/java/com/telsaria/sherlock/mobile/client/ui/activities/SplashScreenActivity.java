/*
 * Splash screen that, after a fixed delay, opens the main screen when profile info exists and the
 * welcome screen otherwise, then finishes itself. onCreate also resets
 * CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED to false for this launch. The logger, the preferences
 * and the two target activity classes are filled by SplashScreenActivity_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivity;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;

public class SplashScreenActivity extends ChinaActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private final static int START_APP_DELAY = 1500;

    protected Logger logger;
    protected SharedPreferences prefs;
    protected Class<? extends WelcomeActivity> welcomeActivityClass;
    protected Class<? extends MainActivity> mainActivityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splash_screen);

        UiHelper.setStatusBarColor(this, R.color.splash_screen_bg);
        UiHelper.setSystemBarTheme(this, UiHelper.isDarknessColor(ContextCompat.getColor(this, R.color.splash_screen_bg)));
        prefs.edit().putBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false).apply();
        
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new callback is posted on every resume, so pausing and resuming within 1500 ms queues
        // a second call.
        new Handler().postDelayed(this::startMainActivity, START_APP_DELAY);
    }

    @Override
    protected void onDestroy() {
        logger.v("onDestroy()");
        super.onDestroy();
    }

    private void startMainActivity() {
        // After the first call has called finish, isFinishing is true, so any later queued call
        // returns here.
        if (isFinishing()) { //prevent action to repeat
            return;
        }

        Intent intent = new Intent();
        // The main screen always gets ADDRESS_TYPE PICKUP and gets a customer type only when the
        // user is logged in. All launching extras are copied only if at least one of the four
        // listed keys is present.
        if (ProfileUtils.checkExistProfileInfo()) {
            logger.i("Start main activity");

            intent.setClass(this, mainActivityClass);
            intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
            if (ProfileUtils.checkAlreadyLogin())
                intent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLastActiveCustomerType());
            if (getIntent().hasExtra("OPEN_SURVEY_ACTIVITY")
                    || getIntent().hasExtra("OPEN_HISTORY_ITEM_ACTIVITY") || getIntent().hasExtra("BONUS_PROGRAM_TEXT") || getIntent().hasExtra("OPEN_REFERRAL_ACTIVITY"))
                intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
        else {
            logger.i("Open welcome screen");
            intent.setClass(this, welcomeActivityClass);
            intent.putExtra("START_VIEWS_ANIMATION", true);
            startActivity(intent);
            // Passing 0 and 0 turns off the window transition when the welcome screen opens.
            overridePendingTransition(0, 0);
        }

        finish();
    }
}
