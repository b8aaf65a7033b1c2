/*
 * Holds screen state that lives across activity instances. ScreenActivity attaches itself on
 * resume and detaches on pause. Dialogs are tracked two ways by tag: shownDialogs holds dialogs
 * currently on screen, and attachedDialogs holds factories that rebuild a dialog for each newly
 * attached activity. Observers receive attach and detach events, and finish sends a final event
 * and clears them.
 */
package com.telsaria.china.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.telsaria.china.meta.MetaHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.observer.Observers;

public class Screen {
    protected UUID id;
    protected String name;
    protected Intent intent;

    protected ScreenActivity activity;
    protected ScreenActivity lastActivity;

    /**
     * Observers registered for this screen, such as ScreenPresenter.
     */
    protected Observers<ScreenLifecycleEvent> observers;

    /**
     * Dialogs currently showing, by tag; entries go away on dismiss or detach.
     */
    protected Map<String, Dialog> shownDialogs = new HashMap<>();
    /**
     * Dialog factories by tag, kept across detach so the dialog is rebuilt when the next activity
     * attaches.
     */
    protected Map<String, ScreenDialog> attachedDialogs = new HashMap<>();

    public Screen(UUID id, String name, Intent intent) {
        MetaHelper.createObservable(this);

        this.id = id;
        this.name = name;
        this.intent = intent;

        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
    }

    public void init() {
    }

    public void attachActivity(ScreenActivity activity) {
        this.activity = activity;
        lastActivity = activity;
        observers.notify(new ScreenLifecycleEvent(this, ScreenLifecycleEvent.Type.ACTIVITY_ATTACHED));

        // Rebuilds each attached dialog against the new activity, so it reappears after a restart
        // or rotation.
        for (Map.Entry<String, ScreenDialog> entry : attachedDialogs.entrySet()) {
            showScreenDialog(entry.getValue(), entry.getKey());
        }
    }

    public void detachActivity() {
        activity = null;

        // The iterator's remove is used because changing the map directly inside the loop would
        // break iteration.
        for (Iterator<Map.Entry<String, Dialog>> iterator = shownDialogs.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Dialog> entry = iterator.next();
            // Clearing the listener first keeps the attached factory; otherwise the dismiss would
            // erase it and the dialog would not return on the next attach.
            if (attachedDialogs.containsKey(entry.getKey())) {
                entry.getValue().setOnDismissListener(null);
            }
            entry.getValue().dismiss();
            iterator.remove();
        }

        observers.notify(new ScreenLifecycleEvent(this, ScreenLifecycleEvent.Type.ACTIVITY_DETACHED));
    }

    public void showDialog(Dialog dialog) {
        // The random tag is not returned, so a dialog shown this way can only be closed by the
        // user or by detach.
        showDialog(dialog, UUID.randomUUID().toString());
    }

    public void showDialog(Dialog dialog, final String tag) {
        // When the user closes the dialog, both entries are removed, so an attached dialog is not
        // rebuilt afterwards.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                attachedDialogs.remove(tag);
                shownDialogs.remove(tag);
            }
        });
        shownDialogs.put(tag, dialog);
        dialog.show();
    }

    public void attachDialog(ScreenDialog dialog) {
        attachDialog(dialog, UUID.randomUUID().toString());
    }

    public void attachDialog(ScreenDialog dialog, final String tag) {
        // Closes any dialog already under this tag before the new factory takes its place.
        dismissDialog(tag);
        attachedDialogs.put(tag, dialog);
        // Without an activity, the factory waits in attachedDialogs until attachActivity builds
        // it.
        if (activity != null) {
            showScreenDialog(dialog, tag);
        }
    }

    public void dismissDialog(String tag) {
        attachedDialogs.remove(tag);
        Dialog dialog = shownDialogs.remove(tag);
        if (dialog != null) {
            // The dismiss listener is cleared first, or its deferred call would remove the entries
            // of a new dialog put under the same tag.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public Dialog getShown(String tag) {
        return shownDialogs.get(tag);
    }

    protected void showScreenDialog(ScreenDialog screenDialog, final String tag) {
        Dialog dialog = screenDialog.create(activity);
        // A factory may return null; then nothing is shown, but the factory stays attached and is
        // tried again on the next attach.
        if (dialog == null) {
            return;
        }
        showDialog(dialog, tag);
    }

    public ScreenActivity getAttachedActivity() {
        return activity;
    }

    public ScreenActivity getLastActivity() {
        return lastActivity;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void finish() {
        // Sends FINISH once and clears the observer list.
        observers.notifyAndClear(new ScreenLifecycleEvent(this, ScreenLifecycleEvent.Type.FINISH));
    }

    public interface ScreenDialog {
        Dialog create(ScreenActivity activity);
    }
}
