/*
 * Provides one lazily created, process-wide click listener that only logs the tap and shows a
 * short toast with the press-and-hold message. It runs no action of its own.
 */
package com.telsaria.china.ui;

import android.view.View;
import android.widget.Toast;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.UiUtils;

public class PressAndHoldToRunListener implements View.OnClickListener {

    private static PressAndHoldToRunListener instance = null;

    public static PressAndHoldToRunListener getInstance() {
        if (instance == null)
            synchronized (PressAndHoldToRunListener.class) {
                if (instance == null)
                    instance = new PressAndHoldToRunListener();
            }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain one; uiUtils and logger are filled
     * here.
     */
    private PressAndHoldToRunListener() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    Logger logger;

    @Override
    public void onClick(View v) {
        logger.v("single button click");
        uiUtils.showToast(R.string.pressAndHoldToRunMsg, Toast.LENGTH_SHORT);
    }

    protected UiUtils uiUtils;
}
