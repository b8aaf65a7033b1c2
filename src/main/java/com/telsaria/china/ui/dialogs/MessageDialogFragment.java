/*
 * Shows a message in an AlertDialog with an optional title and icon and a single positive button.
 * Factories fill the arguments Bundle with the message (text or resource id), a title, a
 * positive-button label id and an icon id, and may set an event scope or extra data on the base
 * class. Several overloads start from a simpler one and add keys to the Bundle it has already set.
 * createDialog reads those keys back and registers this fragment as the button's listener.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.telsaria.china.R;

public class MessageDialogFragment extends BaseDialogFragment {

    public MessageDialogFragment() {
        super();
    }

    /**
     * Root factories: each creates the arguments Bundle with exactly one message key,
     * DIALOG_MESSAGE or DIALOG_MESSAGE_ID, and the other overloads add keys to it.
     */
    public static MessageDialogFragment newInstance(String message)
    {
        MessageDialogFragment f = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_MESSAGE", message);
        f.setArguments(args);
        return f;
    }

    public static MessageDialogFragment newInstance(int messageResId)
    {
        MessageDialogFragment f = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_MESSAGE_ID", messageResId);
        f.setArguments(args);
        return f;
    }

    /**
     * Overloads taking a Bundle pass it to setData; it is not written into the arguments, and
     * createDialog does not read it.
     */
    public static MessageDialogFragment newInstance(String message, Bundle data)
    {
        MessageDialogFragment f = newInstance(message);
        f.setData(data);
        return f;
    }

    public static MessageDialogFragment newInstance(int messageResId, Bundle data)
    {
        MessageDialogFragment f = newInstance(messageResId);
        f.setData(data);
        return f;
    }

    public static MessageDialogFragment newInstance(String title, String message)
    {
        MessageDialogFragment f = newInstance(message);
        f.getArguments().putString("DIALOG_TITLE", title);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, int messageResId)
    {
        MessageDialogFragment f = newInstance(messageResId);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        return f;
    }

    /**
     * The int is stored as a string resource id under DIALOG_POSITIVE_BUTTON_ID and resolved
     * later, not used as literal text.
     */
    public static MessageDialogFragment newInstance(String title, String message, int positiveButtonText)
    {
        MessageDialogFragment f = newInstance(title, message);
        f.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonText);
        return f;
    }


    /**
     * Three ints mean event scope, title id and message id in that order, while a call with two
     * ints sets only the title and the message.
     */
    public static MessageDialogFragment newInstance(int eventScope, int titleResId, int messageResId)
    {
        MessageDialogFragment f = newInstance(titleResId, messageResId);
        f.setEventScope(eventScope);
        return f;
    }

    /**
     * A zero icon id is stored but skipped by createDialog, so 0 works as no icon.
     */
    public static MessageDialogFragment newInstance(int eventScope, int titleResId, int messageResId, int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(titleResId, messageResId);
        f.setEventScope(eventScope);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    public static MessageDialogFragment newInstance(int eventScope, String title, String message, int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(title, message);
        f.setEventScope(eventScope);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, String message)
    {
        MessageDialogFragment f = newInstance(message);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, String message, int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(message);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    public static MessageDialogFragment newInstance(String title, int messageResId)
    {
        MessageDialogFragment f = newInstance(messageResId);
        f.getArguments().putString("DIALOG_TITLE", title);
        return f;
    }

    public static MessageDialogFragment newInstance(String title, String message, Bundle data)
    {
        MessageDialogFragment f = newInstance(message, data);
        f.getArguments().putString("DIALOG_TITLE", title);
        return f;
    }

    public static MessageDialogFragment newInstance(String title, String message, Bundle data, int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(message, data);
        f.getArguments().putString("DIALOG_TITLE", title);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, int messageResId, Bundle data)
    {
        MessageDialogFragment f = newInstance(messageResId, data);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        return f;
    }

    public static MessageDialogFragment newInstance(String title, int messageResId, Bundle data)
    {
        MessageDialogFragment f = newInstance(messageResId, data);
        f.getArguments().putString("DIALOG_TITLE", title);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, String message, Bundle data)
    {
        MessageDialogFragment f = newInstance(message, data);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        return f;
    }

    public static MessageDialogFragment newInstance(int eventScope, int titleResId, int messageResId, int positiveButtonText, int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(titleResId, messageResId);
        f.setEventScope(eventScope);
        f.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonText);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    public static MessageDialogFragment newInstance(int titleResId, String message, int positiveButtonText,
                                                    int iconDrawableId)
    {
        MessageDialogFragment f = newInstance(titleResId, message);
        f.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonText);
        f.getArguments().putInt("DIALOG_DRAWABLE_ID", iconDrawableId);
        return f;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        // A literal title wins over a resource id; with neither key the dialog has no title.
        if (args.containsKey("DIALOG_TITLE"))
        {
            b.setTitle(args.getString("DIALOG_TITLE"));
        }
        else if (args.containsKey("DIALOG_TITLE_ID"))
        {
            b.setTitle(args.getInt("DIALOG_TITLE_ID"));
        }
        
        // Unlike the title, the resource id is checked first here; each root factory writes only
        // one of the two message keys.
        if (args.containsKey("DIALOG_MESSAGE_ID"))
        {
            b.setMessage(args.getInt("DIALOG_MESSAGE_ID"));
        }
        else
        {
            b.setMessage(args.getString("DIALOG_MESSAGE"));
        }


        // Both the key and a non-zero value are required: an icon id of 0 leaves the dialog
        // without an icon.
        if (args.containsKey("DIALOG_DRAWABLE_ID") &&
                args.getInt("DIALOG_DRAWABLE_ID") != 0) {
            b.setIcon(args.getInt("DIALOG_DRAWABLE_ID"));
        }

        // There is always exactly one button: a stored label id is resolved with getString,
        // otherwise the default OK string resource is used, and no negative button is added.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID"))
        {
            b.setPositiveButton(getString(args.getInt("DIALOG_POSITIVE_BUTTON_ID")), this);
        } else {
            b.setPositiveButton(R.string.dialogMessageOkButton, this);
        }

        return b.create();
    }

}
