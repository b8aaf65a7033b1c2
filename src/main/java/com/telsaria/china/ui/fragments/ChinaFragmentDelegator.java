/*
 * Lifecycle helper attached to a ChinaFragment. It saves and restores the fragment's retained
 * fields and sets up its views and click handlers through MetaHelper. It is built from an
 * ActivityScope, and attach must be called before any callback that uses the fragment field.
 */
package com.telsaria.china.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.BaseUiDelegator;

public class ChinaFragmentDelegator extends BaseUiDelegator {

    protected Fragment fragment;

    public ChinaFragmentDelegator(ActivityScope __scope__) {
        super(__scope__.getActivity());
    }

    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when a state bundle exists, which mirrors ChinaFragment calling
        // initRetains only when there is none.
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(fragment, savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MetaHelper.saveRetains(fragment, outState);
    }

    public void initViews() {
        // Both calls pass the delegator's activity rather than the fragment's own view.
        MetaHelper.findViews(fragment, activity);
        MetaHelper.createOnClicks(fragment, activity);
    }

    public void onDetach() {}
}
