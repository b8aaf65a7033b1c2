/*
 * Supplies a LayoutInflater for an ActivityScope by calling LayoutInflater.from on the scope's
 * activity.
 */
package com.telsaria.china.meta;

import android.view.LayoutInflater;

public class ActivityScopeProviders {

    public static class LayoutInflaterProvider {
        public static LayoutInflater get(ActivityScope __scope__) {
            return LayoutInflater.from(__scope__.getActivity());
        }
    }
}
