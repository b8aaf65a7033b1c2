/*
 * Two-button confirmation dialog whose texts come from its arguments Bundle. The newInstance
 * factories store the title, message and button labels either as strings or as resource ids under
 * separate keys. They can also add an icon id, an eventScope, and an extras Bundle that is passed
 * to setData. createDialog reads those keys back and prefers the id key wherever one exists.
 * Button clicks go to this fragment unless a listener was set, so by default they are published as
 * DialogEvents.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Null means the fragment itself handles the button; the field is read when createDialog
     * builds the buttons, so a listener set after that has no effect on the dialog.
     */
    protected DialogInterface.OnClickListener positiveButtonListener = null;
    protected DialogInterface.OnClickListener negativeButtonListener = null;

    /**
     * String variant; no eventScope is set, so its events carry the default -1.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DIALOG_TITLE", title);
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putString("DIALOG_POSITIVE_BUTTON", positiveButton);
        arguments.putString("DIALOG_NEGATIVE_BUTTON", negativeButton);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Builds through the string factory with extras, then sets the scope and stores the icon id;
     * getArguments is non-null here because that factory called setArguments.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, String title, String message, String positiveButton, String negativeButton, int iconId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(title, message, positiveButton, negativeButton, extras);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", iconId);
        return dialogFragment;
    }

    /**
     * Resource-id variant; both button ids go under the _ID keys, so createDialog reads both
     * buttons as ids.
     */
    public static ConfirmDialogFragment newInstance(int titleId, int messageId, int positiveButtonId, int negativeButtonId) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("DIALOG_TITLE_ID", titleId);
        arguments.putInt("DIALOG_MESSAGE_ID", messageId);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonId);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonId);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Same as the id variant plus an eventScope, with no icon or extras.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId, int positiveButtonId, int negativeButtonId) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, messageId, positiveButtonId, negativeButtonId);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId, int positiveButtonId, int negativeButtonId, int iconId) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, messageId, positiveButtonId, negativeButtonId);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", iconId);
        return dialogFragment;
    }

    /**
     * Chains through the scope-and-icon factory, then sets extras as the data Bundle.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId, int positiveButtonId, int negativeButtonId, int iconId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(eventScope, titleId, messageId, positiveButtonId, negativeButtonId, iconId);
        dialogFragment.setData(extras);
        return dialogFragment;
    }

    /**
     * Mixed variant with a string title and id message and buttons; createDialog chooses key by
     * key, so mixing works.
     */
    public static ConfirmDialogFragment newInstance(String title, int messageId, int positiveButtonId, int negativeButtonId) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DIALOG_TITLE", title);
        arguments.putInt("DIALOG_MESSAGE_ID", messageId);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonId);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonId);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Id title with a string message; the buttons are still ids.
     */
    public static ConfirmDialogFragment newInstance(int titleId, String message, int positiveButtonId, int negativeButtonId) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("DIALOG_TITLE_ID", titleId);
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonId);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonId);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Adds the icon id to the arguments set by the four-argument factory; an id of 0 is stored,
     * but createDialog ignores it.
     */
    public static ConfirmDialogFragment newInstance(int titleId, String message, int positiveButtonId, int negativeButtonId, int iconId) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, message, positiveButtonId, negativeButtonId);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", iconId);
        return dialogFragment;
    }

    /**
     * Extras become the fragment's data Bundle, which is included in every event it publishes.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(title, message, positiveButton, negativeButton);
        dialogFragment.setData(extras);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int titleId, int messageId, int positiveButtonId, int negativeButtonId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, messageId, positiveButtonId, negativeButtonId);
        dialogFragment.setData(extras);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(String title, int messageId, int positiveButtonId, int negativeButtonId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(title, messageId, positiveButtonId, negativeButtonId);
        dialogFragment.setData(extras);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int titleId, String message, int positiveButtonId, int negativeButtonId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, message, positiveButtonId, negativeButtonId);
        dialogFragment.setData(extras);
        return dialogFragment;
    }

    /**
     * Delegates to the id-title, string-message factory with extras, then sets the scope.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, String message, int positiveButtonId, int negativeButtonId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, message, positiveButtonId, negativeButtonId, extras);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, String message, int positiveButtonId, int negativeButtonId, int iconId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, message, positiveButtonId, negativeButtonId, extras);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", iconId);
        return dialogFragment;
    }

    /**
     * Id factory with extras, then sets the eventScope.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId, int positiveButtonId, int negativeButtonId, Bundle extras) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, messageId, positiveButtonId, negativeButtonId, extras);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each text uses the id key when present, otherwise the string key, which reads as null if
        // neither was stored.
        if (arguments.containsKey("DIALOG_TITLE_ID")) {
            builder.setTitle(arguments.getInt("DIALOG_TITLE_ID"));
        } else {
            builder.setTitle(arguments.getString("DIALOG_TITLE"));
        }

        if (arguments.containsKey("DIALOG_MESSAGE_ID")) {
            builder.setMessage(arguments.getInt("DIALOG_MESSAGE_ID"));
        } else {
            builder.setMessage(arguments.getString("DIALOG_MESSAGE"));
        }

        // An icon id of 0 counts as no icon, so an icon factory given 0 shows none.
        if (arguments.containsKey("DIALOG_DRAWABLE_ID") && arguments.getInt("DIALOG_DRAWABLE_ID") != 0) {
            builder.setIcon(arguments.getInt("DIALOG_DRAWABLE_ID"));
        }

        // The positive id key decides the form of both buttons: when DIALOG_POSITIVE_BUTTON_ID is
        // present, the negative id is also read from its _ID key and defaults to 0 if absent.
        if (arguments.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            int positiveButtonId = arguments.getInt("DIALOG_POSITIVE_BUTTON_ID");
            // Passing this routes the click to BaseDialogFragment.onClick, which publishes
            // POSITIVE_BUTTON; a custom listener replaces it, so no button event is published for
            // that button.
            builder.setPositiveButton(positiveButtonId, positiveButtonListener == null ? this : positiveButtonListener);

            int negativeButtonId = arguments.getInt("DIALOG_NEGATIVE_BUTTON_ID");
            builder.setNegativeButton(negativeButtonId, negativeButtonListener == null ? this : negativeButtonListener);
        } else {
            // String labels; a factory that stored no label leaves it null.
            String positiveButtonLabel = arguments.getString("DIALOG_POSITIVE_BUTTON");
            builder.setPositiveButton(positiveButtonLabel, positiveButtonListener == null ? this : positiveButtonListener);

            String negativeButtonLabel = arguments.getString("DIALOG_NEGATIVE_BUTTON");
            builder.setNegativeButton(negativeButtonLabel, negativeButtonListener == null ? this : negativeButtonListener);

        }
        // Returned unshown; BaseDialogFragment.onCreateDialog adds the show listener that
        // publishes CREATED.
        return builder.create();
    }

    /**
     * Takes effect only if called before the dialog is created.
     */
    public void setPositiveOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.positiveButtonListener = clickListener;
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.negativeButtonListener = clickListener;
    }

}
