/*
 * Shows a screen asking for notification permission and closes itself once that request has been
 * answered. onResume labels the account type, wires the request button and starts a pulsing scale
 * animation on notificationLayout. The button stores a preference flag and asks the platform for
 * the permission named in the intent. The answer reaches onRequestPermissionsResult before the
 * activity resumes again, and it sets isPermissionsAsked so that the next onResume returns
 * PERMISSIONS_CHECKED and finishes. onPause stops the animation, and back also ends the screen
 * with the same result.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

public class GetNotificationPermissionsActivity extends BaseFragmentActivity {

    /**
     * Intent extra key whose string value is the single permission name passed to
     * requestPermissions.
     */
    public static final String PERMISSIONS_EXTRA = "PERMISSIONS_EXTRA";

    protected CircleImageWithCityBackgroundView placeholderImageView;

    protected View requestButton;

    protected ConstraintLayout notificationLayout;

    protected TextView accountTypeTextView;

    protected FrameLayout serviceClipLayout;

    protected Logger logger;

    protected SharedPreferences prefs;

    private ValueAnimator animator;

    /**
     * Boxed so it can be saved to and restored from a Bundle across recreation, and it becomes
     * true once a notification request result has arrived.
     */
    protected Boolean isPermissionsAsked = false;

    @Override
    protected void initViews() {
        // The layout is set before super.initViews runs so the views it declares exist in the
        // window, and serviceClipLayout must be bound by the time it is clipped below.
        setContentView(R.layout.activity__get_notification_permissions);
        super.initViews();

        serviceClipLayout.setClipToOutline(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        if (customerType == null) {
            // INVISIBLE keeps the text's space in the layout, so the rest of the screen does not
            // shift when no customer type was passed.
            accountTypeTextView.setVisibility(View.INVISIBLE);
        } else if (customerType == CustomerType.RETAIL) {
            accountTypeTextView.setText(R.string.loginActivity_individualAccountSubHeader);
        } else {
            accountTypeTextView.setText(R.string.loginActivity_corporateAccountSubHeader);
        }
        if (customerType !=null) {
            placeholderImageView.setCustomerType(customerType);
        }
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);

        requestButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                prefs.edit().putBoolean("PERMISSION_REQUESTED_NOTIFICATION", true).apply();
                logger.d("Request notification permissions click");
                ActivityCompat.requestPermissions(
                        GetNotificationPermissionsActivity.this,
                        new String[]{getIntent().getStringExtra(PERMISSIONS_EXTRA)},
                        C.requests.PERMISSION_NOTIFICATION);
            }
        });

        // This runs on every resume after the listener is set, so the flag reads true only between
        // a click and the next resume.
        prefs.edit().putBoolean("PERMISSION_REQUESTED_NOTIFICATION", false).apply();

        // The animation below is not started once finish has been called.
        if (isPermissionsAsked) {
            setResult(C.results.PERMISSIONS_CHECKED);
            finish();
            return;
        }

        // The scale grows from 1 to 1.05 over 900 ms and, with REVERSE and INFINITE repeat,
        // shrinks back, so one full pulse takes 1800 ms. The strong deceleration makes each swing
        // slow sharply near its end.
        animator = ValueAnimator.ofFloat(1f, 1.05f);
        animator.addUpdateListener(animation -> {
            float currentScale = (float) animation.getAnimatedValue();
            notificationLayout.setScaleX(currentScale);
            notificationLayout.setScaleY(currentScale);
        });
        animator.setDuration(900);
        animator.setInterpolator(new DecelerateInterpolator(5f));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animator != null) {
            animator.cancel();
            // Dropping the reference lets the next onResume build a fresh animator, and the null
            // check covers resumes that finished early without creating one.
            animator = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any answer to this request code sets the flag, whatever grantResults hold, so the screen
        // closes on the next resume whether or not the permission was granted.
        if (requestCode == C.requests.PERMISSION_NOTIFICATION) {
            logger.i("Notification permissions granted");
            isPermissionsAsked = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the same result as a completed check, so the caller cannot tell the two
        // apart by result code.
        setResult(C.results.PERMISSIONS_CHECKED);
        finish();
    }

}
