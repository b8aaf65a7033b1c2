/*
 * Activity bound to a Screen that is kept in the app-wide ScreenManager and outlives this activity
 * instance. onCreate finds or creates the screen by id, rejects a duplicate live activity, and
 * injects screen-scoped fields. The screen is attached on post-resume and detached on pause.
 * Subclasses hook in through onCreated and onDestroyed, and back or finishScreen closes the screen
 * through the manager.
 */
package com.telsaria.china.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.UUID;

public class ScreenActivity extends ChinaActivity {

    Logger logger;

    protected ScreenManager screenManager;

    protected UUID screenId;

    protected Screen screen;

    protected Screen createScreen() {
        return new Screen(getScreenId(), getScreenName(), getIntent());
    }

    protected UUID getScreenId() {
        // A fresh id is made only when none was restored from saved state.
        if (screenId == null) {
            screenId = UUID.randomUUID();
        }
        return screenId;
    }

    public String getScreenName() {
        String simpleName = getComponentName().getShortClassName();
        // Example: a short class name ".MainActivity" gives ".MainScreen"; every occurrence of
        // "Activity" is replaced.
        simpleName = simpleName.replace("Activity", "Screen");
        return simpleName;
    }

    @Override
    @Deprecated
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already restored screenId from saved state, so a recreated activity
        // finds its earlier screen here.
        Screen screen = screenManager.get(getScreenId());
        if (savedInstanceState == null) {
            if (screen == null) {
                this.screen = screenManager.create(createScreen());
                this.screen.init();
            } else if (screen.getLastActivity().isFinishing()) {
                logger.d("Last screen activity is finished. Attaching");
                this.screen = screen;
            } else {
                logger.w("Screen already exists with alive activity. Finishing");
                finish();
                return;
            }
            screenId = this.screen.getId();
        } else {
            // When restoring, the screen may be gone from the manager, for example after it was
            // closed; that is caught by the null check below.
            this.screen = screen;
        }
        if (this.screen == null) {
            logger.w("screen is null");
            finish();
            return;
        }
        MetaHelper.inject(this, this.screen);
        // Subclasses start here, after the screen is set and injected, rather than overriding
        // onCreate.
        onCreated(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        screen.setIntent(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        screen.attachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs after super.onPause, so the bus pause event and unsubscribing happen before the
        // screen's dialogs are dismissed.
        screen.detachActivity();
    }

    @Override
    @Deprecated
    protected void onDestroy() {
        // onDestroyed is skipped when onCreate returned early without a screen.
        if (screen != null) {
            onDestroyed();
        }
        super.onDestroy();
    }


    public Screen getScreen() {
        return screen;
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole screen rather than only finishing the activity.
        finishScreen();
    }

    public void finishScreen() {
        screenManager.close(this);
    }

    @Override
    @Deprecated
    public void finish() {
        super.finish();
    }

    protected void onCreated(Bundle savedInstanceState) {
    }

    protected void onDestroyed() {
    }
}
