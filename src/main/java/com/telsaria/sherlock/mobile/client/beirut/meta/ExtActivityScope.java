/*
 * Supplies the activity-level scope: ExtActivityScope only passes its Activity to
 * ClientActivityScope, and the nested Provider builds a new ExtActivityScope for each Activity
 * handed to get.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope;

public class ExtActivityScope extends ClientActivityScope {

    public ExtActivityScope(Activity context) {
        super(context);
    }

    public static class Provider implements ActivityScope.ActivityScopeProvider {

        @Override
        public ActivityScope get(Activity context) {
            return new ExtActivityScope(context);
        }

    }
}
