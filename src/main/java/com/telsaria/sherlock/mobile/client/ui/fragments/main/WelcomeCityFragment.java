/*
 * Welcome screen that shows a default service image in front of an animated city view. The
 * animations start in onResume and stop in onPause, so they run only while the fragment is in the
 * foreground. The city animation is released in onDestroy. initViews relies on both view fields
 * already being bound.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

public class WelcomeCityFragment extends ChinaFragment {

    protected ServiceImageView serviceImageView;
    protected CityImageView cityImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__welcome_city, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
    }

    @Override
    public void onDestroy() {
        // The city animation is released before the superclass teardown runs.
        cityImageView.releaseCityAnimation();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The default service comes from a string resource, so changing it does not require a code
        // change.
        serviceImageView.setServiceImageResource(getString(R.string.welcomeScreenDefaultService));
    }

    private void startAnimation() {
        serviceImageView.startServiceAnimation();
        cityImageView.startCityAnimation(0L);
    }

    private void stopAnimation() {
        // Shutdown runs in the reverse order of startAnimation, city view first and then the
        // service view.
        cityImageView.pauseCityAnimation();
        serviceImageView.stopServiceAnimation();
    }
}
