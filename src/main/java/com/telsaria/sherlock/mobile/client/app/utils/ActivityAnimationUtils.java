/*
 * Wraps Activity.overridePendingTransition with fixed enter and exit animation resource pairs.
 * Because that call affects the transition just started, each helper belongs right after
 * startActivity or finish.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Activity;

import com.telsaria.sherlock.mobile.client.R;

public class ActivityAnimationUtils {

    /**
     * Slides the new screen up while the old one stays still; finishActivityOutBottom is the
     * matching exit.
     */
    public static void startActivityInUp(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__slide_in_up, R.anim.animation__none);
    }

    public static void finishActivityOutBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__none, R.anim.animation__slide_out_bottom);
    }

    public static void startActivityInLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__slide_in_left, R.anim.animation__slide_out_left);
    }

    public static void finishActivityOutRight(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__close_activity_in_left, R.anim.animation__close_activity_out_left);
    }

}
