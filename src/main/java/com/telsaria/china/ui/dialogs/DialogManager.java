package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;
import com.telsaria.china.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.ObserverHandler;

/**
 * Helps you to display dialogs without any exceptions like {@code java.lang.IllegalStateException:
 * Can not perform this action after onSaveInstanceState}
 */
public class DialogManager  implements ActivityLifecycleEvent.Handler {

    protected Logger logger;
    /**
     * Dialogs still pending when an activity is destroyed, keyed by activity class so the
     * recreated instance of the same class can pick them up on resume.
     */
    private static Map<Class<? extends Context>, List<DialogHolder>> detachedDialogMap = new HashMap<>();
    /**
     * Dialogs that could not be shown or dismissed while an activity was paused, keyed by activity
     * instance and replayed on the next ON_RESUME.
     */
    private static Map<Context, List<DialogHolder>> dialogMap = new HashMap<>();
    /**
     * Cleared on ON_PAUSE and set on ON_RESUME; while false, show() refuses and dismiss() queues
     * instead of acting.
     */
    private volatile boolean active = true;

    public FragmentActivity activity;

    private final SubscriptionHandler subscriptionHandler;
    private final ObserverHandler observerHandler;

    /**
     * Throws IllegalStateException unless the scope's activity is a FragmentActivity, because
     * every operation needs its support FragmentManager.
     */
    public DialogManager(ActivityScope scope) {
        Activity activity = scope.getActivity();
        if (!(activity instanceof FragmentActivity))
            throw new IllegalStateException("you can't inject DialogManager or other object that injects it in not FragmentActivity");
        this.activity = (FragmentActivity) activity;
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        observerHandler = MetaHelper.registerObserver(this, scope, ActivityScope.class);
    }

    /**
     * Replays queued work on resume, stops direct fragment transactions on pause, and hands
     * pending dialogs to the next instance of the same activity class on destroy.
     */
    void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
        if (event.getStage() == ActivityLifecycleEvent.Stage.ON_RESUME) {
            active = true;
            // A recreated activity adopts the list its destroyed predecessor left under the same
            // class; the class entry is removed so a later instance does not get it again.
            if (detachedDialogMap.containsKey(activity.getClass())) {
                dialogMap.put(activity, detachedDialogMap.get(activity.getClass()));
                detachedDialogMap.remove(activity.getClass());
            }
            if (dialogMap.containsKey(activity)) {
                for (DialogHolder dialogHolder : dialogMap.get(activity)) {
                    if (!dialogHolder.isDismiss()) {
                        DialogFragment oldFragment = null;
                        // A fragment restored under the same tag is remembered so that it can be
                        // dismissed after the queued instance is shown, leaving one dialog per
                        // tag.
                        if (isPosted(dialogHolder.tag)) {
                            oldFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogHolder.tag);
                        }
                        dialogHolder.dialog.show(activity.getSupportFragmentManager(), dialogHolder.tag);
                        // Runs the show at once so the old fragment is dismissed only after the
                        // new one is added.
                        activity.getSupportFragmentManager().executePendingTransactions();
                        if (oldFragment != null && oldFragment.isAdded()) {
                            oldFragment.dismiss();
                            activity.getSupportFragmentManager().executePendingTransactions();
                        }
                    } else {
                        // A queued dismiss holds no new dialog; it only closes whatever fragment
                        // now carries that tag.
                        DialogFragment oldFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogHolder.tag);
                        if (oldFragment != null && oldFragment.isAdded()) {
                            oldFragment.dismiss();
                            activity.getSupportFragmentManager().executePendingTransactions();
                        }
                    }

                }
                // The whole list is dropped after replay, so each queued entry runs at most once.
                dialogMap.remove(activity);
            }
        } else if (event.getStage() == ActivityLifecycleEvent.Stage.ON_PAUSE) {
            active = false;
        } else if (event.getStage() == ActivityLifecycleEvent.Stage.ON_DESTROY) {
            // Only a non-empty list is carried over; the dialogMap entry for this instance is
            // removed.
            List<DialogHolder> dialogs = dialogMap.remove(activity);
            if (ArrayUtils.isNotEmpty(dialogs)) {
                detachedDialogMap.put(activity.getClass(), dialogs);
            }
        }
    }

    /**
     * Called when the activity scope closes; drops the event bus and observer registrations made
     * in the constructor.
     */
    void onCloseScopeEvent(ActivityScope.CloseEvent event) {
        subscriptionHandler.unregisterAll();
        observerHandler.unregisterAll();
    }

    /**
     * Shows dialog if it possible (without any exceptions).
     * @param dialog instance of {@link DialogFragment}.
     * @param tag special name for this dialog.
     * @return {@code true} if dialog was shown or {@code false} otherwise.
     */
    public boolean show(DialogFragment dialog, String tag) {
        if (dialog == null)
            return false;
        // Showing while paused could throw after onSaveInstanceState, so the call is refused and
        // the caller may queue it.
        if (active) {
            dialog.show(activity.getSupportFragmentManager(), tag);
            return true;
        } else return false;
    }

    /**
     * Tries to show dialog. If show was not successful, schedule dialog to be shown later.
     * @param dialog instance of {@link DialogFragment}.
     * @param tag special name for this dialog.
     */
    public void post(DialogFragment dialog, String tag) {
        if (dialog == null)
            return;
        // When show() refuses, the dialog is queued under the current activity and shown on the
        // next ON_RESUME.
        if (!show(dialog, tag)) {
            if (!dialogMap.containsKey(activity)) {
                dialogMap.put(activity, new ArrayList<DialogHolder>());
            }
            dialogMap.get(activity).add(new DialogHolder(tag, dialog));
        }
    }

    /**
     * Posts dialog only if it wasn't posted before.
     * @param dialog instance of {@link DialogFragment}.
     * @param tag special name for this dialog.
     * @return {@code true} if dialog was posted or {@code false} otherwise.
     */
    public boolean postOnce(DialogFragment dialog, String tag) {
        // A tag counts as posted if it is shown here or already queued for this activity, so a
        // second call with the same tag adds nothing.
        if (!isPosted(tag)) {
            post(dialog, tag);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns shown dialog by tag. Returns {@code null} if there is no such dialog.
     *
     * @param tag special name of dialog that was shown before.
     * @return instance of shown {@link DialogFragment} and {@code null} otherwise.
     */
    public DialogFragment getShown(String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        try {
            // Flushes pending transactions so a dialog just shown can be found by tag; a failure
            // while the state is saved is only logged.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            logger.w(e.getMessage());
        }
        return (DialogFragment) fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Checks if dialog was posted or shown by tag. This checks for dialog only in current activity.
     *
     * @param tag special name of dialog that was shown before or posted before.
     * @return {@code true} if dialog was posted before or shown and {@code false} otherwise.
     */
    public boolean isPosted(String tag) {
        // The FragmentManager is asked only while active, since getShown() runs pending
        // transactions; while paused only the queue is checked.
        if (active && getShown(tag) != null) {
            return true;
        } else if (dialogMap.containsKey(activity)) {
            for (DialogHolder dialogHolder : dialogMap.get(activity)) {
                if (dialogHolder.tag.equals(tag)) {
                    return true;
                }
            }
            return false;
        } else return false;
    }

    /**
     * Returns shown or posted dialog by tag. Returns {@code null} if there is no such dialog.
     * Unlike the {@link #getShown(String)} method {@code lookup()} also finds dialogs that are
     * posted to be shown later in the current activity.
     *
     * @param tag special name of dialog that was shown before or posted before.
     * @return instance of shown or posted earlier {@link DialogFragment} and {@code null} otherwise.
     */
    @Nullable
    public DialogFragment lookup(String tag) {
        // A fragment already in the FragmentManager wins over any queued dialog with the same tag.
        DialogFragment oldDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (oldDialog == null && dialogMap.containsKey(activity)) {
            for (DialogHolder dialogHolder: dialogMap.get(activity)) {
                if (dialogHolder.tag.equals(tag)) {
                    return dialogHolder.dialog;
                }
            }
        }
        return oldDialog;
    }

    /**
     * Tries to dismiss dialog by given tag.
     *
     * @param tag dialog name that will be closed.
     */
    public void dismiss (String tag) {
        DialogFragment currentDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (currentDialog != null) {
            // While paused the dismiss is queued with dismiss=true and carried out on the next
            // ON_RESUME.
            if (active) {
                currentDialog.dismiss();
            } else {
                if (!dialogMap.containsKey(activity)) {
                    dialogMap.put(activity, new ArrayList<DialogHolder>());
                }
                dialogMap.get(activity).add(new DialogHolder(tag, currentDialog, true));
            }
        } else if (dialogMap.containsKey(activity)) {
            Iterator<DialogHolder> it = dialogMap.get(activity).iterator();
            while (it.hasNext()) {
                DialogHolder dialogHolder = it.next();
                if (dialogHolder.tag.equals(tag)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Checks for dialog in all activities and closes it.
     *
     * @param tag dialog name that will be closed.
     */
    public void dismissEverywhere(String tag) {
        DialogFragment currentDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (currentDialog != null) {
            if (active) {
                currentDialog.dismiss();
            } else {
                if (!dialogMap.containsKey(activity)) {
                    dialogMap.put(activity, new ArrayList<DialogHolder>());
                }
                dialogMap.get(activity).add(new DialogHolder(tag, currentDialog, true));
            }
        } else {
            // Removes queued shows for this tag from the lists of every activity instance, not
            // only the current one.
            List<List<DialogHolder>> allHolders = new ArrayList<>(dialogMap.values());
            allHolders.addAll(detachedDialogMap.values());
            for (List<DialogHolder> dialogHolders : allHolders) {
                Iterator<DialogHolder> it = dialogHolders.iterator();
                while (it.hasNext()) {
                    DialogHolder dialogHolder = it.next();
                    if (dialogHolder.tag.equals(tag)) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public boolean isEventActivityAssignable(Activity eventActivity) {
        return activity == eventActivity;
    }

    /**
     * A queued action: show dialog under tag, or, when dismiss is true, close the fragment that
     * has tag.
     */
    public class DialogHolder {
        public boolean dismiss = false;
        public String tag;
        public DialogFragment dialog;

        public DialogHolder(String tag, DialogFragment fragment) {
            this.tag = tag;
            this.dialog = fragment;
        }

        public DialogHolder(String tag, DialogFragment fragment, boolean dismiss) {
            this.tag = tag;
            this.dialog = fragment;
            this.dismiss = dismiss;
        }

        public boolean isDismiss() {
            return dismiss;
        }
    }
}
