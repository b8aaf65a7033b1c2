/*
 * Runs one endlessly repeating ValueAnimator as a shared frame ticker. On each frame every
 * subscriber gets updateScreenPosition with the latest projection, and those that then report
 * hidden are dropped. The ticker pauses itself once no subscribers remain, and addSubscriber
 * starts or resumes it.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.Projection;
import com.telsaria.china.utils.ArrayUtils;

import java.util.ArrayList;

public class MarkerPositionAnimator {
    private ArrayList<Subscriber> subscribers = new ArrayList<>();
    private Projection projection;
    private ValueAnimator positionAnimator;

    public MarkerPositionAnimator() {
        // setFrameDelay is static, so the 16 ms delay applies to every ValueAnimator in the
        // process.
        ValueAnimator.setFrameDelay(16);
        // The animated int values are never read; only the update callbacks matter, and the
        // infinite repeat keeps them coming.
        positionAnimator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setDuration(60_000);
        positionAnimator.addUpdateListener((animation ->  {
            if (subscribers.size() > 0) {
                // Hidden subscribers are collected and removed after the loop, because removing
                // them while iterating would throw ConcurrentModificationException.
                ArrayList<Subscriber> hideSubscribers = null;
                for (Subscriber subscriber : subscribers) {
                    // projection stays null until updateProjection is called.
                    subscriber.updateScreenPosition(projection);
                    if (subscriber.isHidden()) {
                        if (hideSubscribers == null) {
                            hideSubscribers = new ArrayList<>();
                        }
                        hideSubscribers.add(subscriber);
                    }
                }
                if (ArrayUtils.isNotEmpty(hideSubscribers)) {
                    subscribers.removeAll(hideSubscribers);
                }
            } else {
                if (animation.isRunning()) {
                    animation.pause();
                }
            }
        }));
    }

    public void updateProjection (Projection projection) {
        this.projection = projection;
    }

    /**
     * Duplicates are ignored. The ticker starts on first use and resumes if an empty list paused
     * it.
     */
    public void addSubscriber(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
        if (!ArrayUtils.isEmpty(subscribers)) {
            if (!positionAnimator.isRunning()) {
                positionAnimator.start();
            } else {
                positionAnimator.resume();
            }
        }
    }

    /**
     * updateScreenPosition is called once per frame; isHidden is checked right after it to decide
     * whether the subscriber is dropped.
     */
    public interface Subscriber {
        void updateScreenPosition(Projection projection);
        boolean isHidden();
    }
}
