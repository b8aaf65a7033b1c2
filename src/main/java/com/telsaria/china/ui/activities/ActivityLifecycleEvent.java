/*
 * Bus message that pairs an activity with the lifecycle stage it reached, plus a filter that lets
 * each subscriber accept or reject the message by its activity.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;

import org.brooth.jeta.eventbus.BaseMessage;

public class ActivityLifecycleEvent extends BaseMessage {
    public enum Stage {
        ON_RESUME, ON_PAUSE, ON_DESTROY;
    }

    protected Activity activity;
    protected Stage stage;

    public ActivityLifecycleEvent(Activity activity, Stage stage) {
        this.activity = activity;
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public Activity getActivity() {
        return activity;
    }

    public interface Handler {
        boolean isEventActivityAssignable(Activity activity);
    }

    /**
     * Passes a message only when the subscriber accepts its activity. The subscriber must
     * implement Handler, or the cast throws ClassCastException.
     */
    public static class Filter implements org.brooth.jeta.eventbus.Filter<Object, ActivityLifecycleEvent> {
        @Override
        public boolean accepts(Object master, String methodName, ActivityLifecycleEvent msg) {
            return ((Handler)master).isEventActivityAssignable(msg.getActivity());
        }
    }
}
