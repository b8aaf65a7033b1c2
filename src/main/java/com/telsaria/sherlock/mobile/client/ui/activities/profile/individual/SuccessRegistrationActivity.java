/*
 * Shows a registration-success screen whose continue button returns RESULT_OK to the caller and
 * closes it. On every resume it starts a phone animation after 500 ms, then fills a progress bar
 * one step at a time from 0 to 100. The views and the logger are never assigned here;
 * SuccessRegistrationActivity_Metacode fills these fields by view id and logger name.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

public class SuccessRegistrationActivity
        extends BaseFragmentActivity {


    /**
     * Milliseconds between progress steps, so a full fill from 0 to 100 takes at least 100 × 5 =
     * 500 ms.
     */
    protected static final int PROGRESS_DELAY = 5;

    protected BottomButton continueButton;
    protected ProgressBar progressBar;
    protected CircleImageWithCityBackgroundView placeholderImageView;
    protected ImageView avatarImageView;

    protected Handler handler = new Handler();
    /**
     * Re-posts itself after each step, so progress rises by one per run until it reaches 100,
     * where it stops and clears any pending copy.
     */
    protected Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            int progress = progressBar.getProgress();
            if (progress >= 100) {
                handler.removeCallbacks(animationRunnable);
            } else {
                progressBar.setProgress(progress + 1);
                handler.postDelayed(animationRunnable, PROGRESS_DELAY);
            }
        }
    };
    protected Logger logger;

    @Override
    protected void initViews() {
        // The layout is set first so that the views read below exist when they are used.
        setContentView(R.layout.activity__success_registration);
        super.initViews();

        placeholderImageView.setImageGravity(80, 4);
        avatarImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_profile_individual));

        continueButton.setBackgroundResource(R.drawable.selector__success_registration_button);
        // Only this handler ends the screen with a result; the caller receives RESULT_OK.
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Continue button click: back with result - OK");
                setResult(RESULT_OK);
                finish();
            }
        });
        continueButton.setCustomerType(CustomerType.RETAIL);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting to 0 makes every resume replay the fill from empty, not continue where the
        // last pause left it.
        progressBar.setProgress(0);
        // The delays are nested: the phone animation starts 500 ms after resume, and the progress
        // fill starts 1000 ms after that, about 1.5 s after resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                placeholderImageView.animatePhone();
                handler.postDelayed(animationRunnable, 1000);
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        // Stopping the fill here keeps it from ticking while the screen is paused; onResume starts
        // it again from 0.
        handler.removeCallbacks(animationRunnable);
        super.onPause();
    }
}
