/*
 * Binds the toolbarView field of a BaseMenuModalFragment by looking up
 * menuModalFragment_toolbarView, either under a given view or under an activity's decor view. The
 * field stays null if the id is absent.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseMenuModalFragment_Metacode implements Metacode<BaseMenuModalFragment>,
        FindViewMetacode<BaseMenuModalFragment> {

    @Override
    public Class<BaseMenuModalFragment> getMasterClass() {
        return BaseMenuModalFragment.class;
    }

    @Override
    public void applyFindViews(BaseMenuModalFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseMenuModalFragment master, View view) {
        master.toolbarView = view.findViewById(R.id.menuModalFragment_toolbarView);
    }
}
