/*
 * Base for dialog fragments whose outcome is reported as messages on the event bus. A subclass
 * builds the dialog in createDialog, and onCreateDialog wraps it so that showing it publishes
 * CREATED. The default click handler, dismiss and cancel each publish their own DialogEventType.
 * Every message carries the fragment, its eventScope, the tag captured in show and the data
 * Bundle, so data must be filled before the event fires.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.app.C;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.Serializable;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Subclasses build the dialog in createDialog(); button clicks and
 * lifecycle changes are published as DialogEvent on the event bus.
 */
public abstract class BaseDialogFragment extends ChinaDialogFragment
                                                   implements DialogInterface.OnClickListener {
    /**
     * Stays -1 unless setEventScope is called, and is sent as the message scope on every
     * DialogEvent.
     */
    protected int eventScope = -1;
    protected String tag;
    protected Bundle data;

    public Logger logger;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before the dialog is built, so back presses and outside touches do not cancel it.
        setCancelable(false);
        Dialog dialog = createDialog(savedInstanceState);
        if (dialog == null) {
            logger.e(getClass().getCanonicalName() + ".onCreateDialog() returned null");
            return dialog;
        }
        // CREATED is published when the dialog is actually shown, not when it is built.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                fireEvent(DialogEventType.CREATED);
            }
        });

        return dialog;
    }

    public abstract Dialog createDialog(Bundle savedInstanceState);

    @Deprecated
    @Override
    public void show(FragmentManager manager, String tag) {
        // Kept so that fireEvent can attach it to each DialogEvent; showing the fragment without
        // these overloads leaves tag null.
        this.tag = tag;
        super.show(manager, tag);
    }

    @Deprecated
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        this.tag = tag;
        return super.show(transaction, tag);
    }

    /**
     * Click listener that ignores a second click coming within 500 ms of the previous one.
     */
    public abstract class OnOneClickAdapter implements DialogInterface.OnClickListener {

        /**
         * Starting at minus the threshold lets the first click pass: with threshold T and
         * elapsedRealtime() = 0, 0 - (-T) = T, which is not below T.
         */
        private volatile long mLastClickTime = -C.ONE_CLICK_THRESHOLD;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Clicks closer than the threshold to the last accepted click are dropped and do not
            // update mLastClickTime, so the window is measured from the last accepted click.
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < C.ONE_CLICK_THRESHOLD) {
                logger.w(OnOneClickAdapter.class.getSimpleName(), "ignore double click");
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            onOneClick(dialog, which);
        }
        public abstract void onOneClick(DialogInterface dialog, int which);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handles the buttons wired to this fragment; any other which value, such as a list item
        // index, publishes nothing.
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                fireEvent(DialogEventType.POSITIVE_BUTTON);
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                fireEvent(DialogEventType.NEGATIVE_BUTTON);
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                fireEvent(DialogEventType.NEUTRAL_BUTTON);
                break;
        }
    }

    protected void fireEvent(DialogEventType type) {
        MetaHelper.bus().publish(new DialogEvent(this, eventScope, tag, type, getData()));
    }

    public int getEventScope() {
        return eventScope;
    }

    public BaseDialogFragment setEventScope(int eventScope) {
        this.eventScope = eventScope;
        return this;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    /**
     * Each putData overload creates the Bundle on first use, so callers need not call setData
     * first; a later setData replaces everything put so far.
     */
    public void putData(String key, String value) {
        if (data == null) {
            data = new Bundle();
            setData(data);
        }
        data.putString(key, value);
    }

    public void putData(String key, int value) {
        if (data == null) {
            data = new Bundle();
            setData(data);
        }
        data.putInt(key, value);
    }

    public void putData(String key, Serializable value) {
        if (data == null) {
            data = new Bundle();
            setData(data);
        }
        data.putSerializable(key, value);
    }

    public void putData(String key, Parcelable value) {
        if (data == null) {
            data = new Bundle();
            setData(data);
        }
        data.putParcelable(key, value);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Published after the framework has handled the dismissal; a cancelled dialog is also
        // dismissed, so subscribers can receive both CANCEL and DISMISS.
        super.onDismiss(dialog);
        fireEvent(DialogEventType.DISMISS);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        fireEvent(DialogEventType.CANCEL);
    }

    /**
     * Bus message for one dialog event; it holds the live fragment so that subscribers can read
     * its data or its dialog.
     */
    public static class DialogEvent extends BaseMessage {
        private DialogEventType type;
        private Bundle data;
        private String tag;
        private BaseDialogFragment dialog;

        private DialogEvent(BaseDialogFragment dialog, int scope, String tag, DialogEventType type, Bundle data) {
            super(scope, tag);

            this.dialog = dialog;
            this.tag = tag;
            this.type = type;
            this.data = data;
        }
        public DialogEventType getType() {
            return type;
        }
        public Bundle getData() {
            return data;
        }

        public BaseDialogFragment getDialogFragment() {
            return dialog;
        }

        public AlertDialog getDialog() {
            // The cast throws ClassCastException when createDialog built a Dialog that is not an
            // AlertDialog.
            return (AlertDialog) dialog.getDialog();
        }

    }
}
