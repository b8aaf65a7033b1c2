/*
 * Sets the map-screenshot layout before the base view setup runs.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import com.telsaria.sherlock.mobile.client.R;

public class MapScreenshotActivity extends BaseFragmentActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__map_screenshot);
        super.initViews();
    }
}
