/*
 * Defines an activity-level scope that only wraps ActivityScope, plus a Provider that builds one
 * for a given Activity.
 */
package com.telsaria.sherlock.mobile.client.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;

public class ClientActivityScope extends ActivityScope {

    public ClientActivityScope(Activity activity) {
        super(activity);
    }

    public static class Provider implements ActivityScopeProvider {
        @Override
        public ActivityScope get(Activity activity) {
            // Each call returns a new scope object.
            return new ClientActivityScope(activity);
        }
    }

}
