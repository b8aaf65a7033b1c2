/*
 * Moves a point in a straight line between two coordinates over a set time, measured by the uptime
 * clock. A ValueAnimator that repeats forever serves only as a frame tick. animateRouteInterval
 * sets the segment. Every third tick, the elapsed fraction is computed and the interpolated
 * position is sent to the callback. Once the end time passes, the exact end point is sent and the
 * end is signalled, and the callback may chain the next segment there. A non-null callback must be
 * set before animateRouteInterval, which calls it directly. Setting null pauses the ticker on its
 * next frame.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

/**
 * Class for driver car position animation
 */
public class DriverMotionAnimator {

    /**
     * Only one tick in this many does any work, which cuts position updates to about a third of
     * the animator's frame rate.
     */
    private static final int FPS_DIVIDER = 3;

    private final ValueAnimator positionAnimator;
    private DriverAnimatorCallback animatorCallback;
    private LatLng motionStartPos;
    private LatLng motionEndPos;

    /**
     * These values, together with animationFinished being true, keep ticks idle until the first
     * animateRouteInterval call.
     */
    private long animationStartMillis = Long.MAX_VALUE;
    private long animationEndMillis = Long.MAX_VALUE;
    /**
     * Division by this value happens only inside an active segment. A duration of 0 makes the end
     * check fail on the first tick, so the end branch runs without dividing.
     */
    private long animationDuration = 1L;

    private boolean animationFinished = true;

    private int updateCount = 0;

    public DriverMotionAnimator() {
        // The animated int is never read; the 60-second cycle repeated forever only keeps frames
        // coming.
        positionAnimator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setDuration(60 * 1000);

        positionAnimator.addUpdateListener(animator -> {
            updateCount++;
            boolean readyForUpdate = updateCount % FPS_DIVIDER == 0;
            if (animatorCallback != null) {
                if (!animationFinished && readyForUpdate) {
                    // Resetting the counter means the next position update waits another three
                    // ticks.
                    updateCount = 0;

                    long now = SystemClock.uptimeMillis();
                    long elapsedTime = now - animationStartMillis;
                    if (now < animationEndMillis) {
                        // inside from-to route point animation
                        double t = ((double) elapsedTime) / animationDuration;
                        animatorCallback.updateDriverPosition(interpolateLatLng(t, motionStartPos, motionEndPos));
                    } else {
                        animationFinished = true;
                        animatorCallback.updateDriverPosition(motionEndPos);
                        animatorCallback.onDriverMotionAnimationEnd();
                    }
                    // Sent on every processed tick, including the final one. By then elapsed time
                    // may exceed the duration, so the remaining time the receiver computes can be
                    // zero or negative.
                    animatorCallback.onAnimatorUpdate(elapsedTime, animationDuration);
                }
            } else {
                // pause for reuse animation
                if (animator.isRunning()) {
                    // Paused rather than cancelled, so that setting a callback later can resume
                    // the same animator.
                    animator.pause();
                }
            }
        });
    }

    public void animateRouteInterval(LatLng fromPoint, LatLng toPoint, long duration) {
        animationStartMillis = SystemClock.uptimeMillis();
        animationEndMillis = animationStartMillis + duration;
        animationDuration = duration;

        this.motionStartPos = fromPoint;
        this.motionEndPos = toPoint;

        animationFinished = false;

        animatorCallback.onDriverMotionAnimationStart();
    }

    public void setAnimatorCallback(DriverAnimatorCallback callback) {
        this.animatorCallback = callback;
        // The first non-null callback starts the ticker; later ones take the resume branch, which
        // continues a ticker paused for a null callback.
        if (callback != null) { // start or resume
            if (!positionAnimator.isRunning()) {
                positionAnimator.start();
            } else {
                positionAnimator.resume();
            }
        }
    }

    private LatLng interpolateLatLng(double fraction, LatLng from, LatLng to) {
        // linear interpolation
        double lngDelta = to.longitude - from.longitude;
        double latDelta = to.latitude - from.latitude;

        double latitude = from.latitude + (latDelta * fraction);
        double longitude = from.longitude + (lngDelta * fraction);

        return new LatLng(latitude, longitude);
    }

    interface DriverAnimatorCallback {
        void updateDriverPosition(LatLng latLng);
        void onAnimatorUpdate(long elapsedTime, long duration);
        void onDriverMotionAnimationStart();
        void onDriverMotionAnimationEnd();
    }
}
