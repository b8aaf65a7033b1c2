/*
 * Delegate shared by the base activities. It restores and saves retained fields and binds views
 * and click handlers through MetaHelper once content is set. It also publishes each resume, pause
 * and destroy of its activity on the bus. After onDestroy the activity is detached, which callers
 * check through isActivityAttached.
 */
package com.telsaria.china.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.BaseUiDelegator;

import javax.annotation.Nullable;

public class ChinaActivityDelegator extends BaseUiDelegator {
    public ChinaActivityDelegator(ActivityScope scope) {
        super(scope.getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            MetaHelper.restoreRetains(activity, savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        MetaHelper.saveRetains(activity, outState);
    }

    /**
     * The arguments are not used; the same MetaHelper calls run whichever overload called it.
     */
    public void setContentView(int resId, @Nullable View contentView, @Nullable ViewGroup.LayoutParams params) {
        MetaHelper.findViews(activity, activity);
        MetaHelper.createOnClicks(activity, activity);
    }

    @Override
    public void onResume() {
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_RESUME));
    }

    @Override
    public void onPause() {
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_PAUSE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_DESTROY));
        // Detaching comes last, so the event is published while the activity is still attached.
        detachActivity();
    }

    public void recreate() {
        if (!isActivityAttached()) return;
        // Activity.recreate exists from API level 11. Older releases emulate it by finishing and
        // restarting with the same intent.
        if (Build.VERSION.SDK_INT >= 11) {
            activity.recreate();
        } else {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    public void onRestart() {}

}
