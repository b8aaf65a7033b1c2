/*
 * Binds WelcomeCityFragment's service and city image views by id, either from a given view or from
 * an activity's window. The fragment's lifecycle methods call into both fields, so they must be
 * bound first.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class WelcomeCityFragment_Metacode implements Metacode<WelcomeCityFragment>, FindViewMetacode<WelcomeCityFragment> {
    @Override
    public Class<WelcomeCityFragment> getMasterClass() {
        return WelcomeCityFragment.class;
    }

    public void applyFindViews(WelcomeCityFragment master, Activity activity) {
        // Searching the window decor view matches these ids anywhere in the activity's hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(WelcomeCityFragment master, View view) {
        // Each field becomes null if its id is missing from the searched hierarchy, and the cast
        // fails if the id belongs to a view of another type.
        master.serviceImageView = (ServiceImageView)view.findViewById(R.id.welcomeCityFragment_serviceImageView);
        master.cityImageView = (CityImageView)view.findViewById(R.id.welcomeCityFragment_cityImageView);
    }

}
