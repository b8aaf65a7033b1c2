/*
 * Builds and shows a progress dialog that the user cannot dismiss, taking its title and message
 * either as literal strings or as string resource ids. Each static factory stores its choice in
 * the arguments bundle under a string key or an id key. createDialog later reads those arguments
 * back and turns any id into text through the hosting activity. Because the text travels in the
 * arguments bundle, the same fragment can rebuild its dialog after being recreated.
 */
package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Fragment for a non-cancelable progress dialog.
 *
 * Arguments bundle contains:
 * DIALOG_TITLE (String) - dialog title
 * DIALOG_MESSAGE (String) - dialog message
 *
 * or
 *
 * DIALOG_TITLE_ID (Int) - identifier for string resource of title
 * DIALOG_MESSAGE_ID (Int) - identifier for string resource of message
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    /**
     * Stores both texts as literals. The plain factories always write exactly one key each for
     * title and message, and createDialog relies on that.
     */
    public static ProgressDialogFragment newInstance(String title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores resource ids only; the text is resolved in createDialog, so it follows the activity's
     * current resources.
     */
    public static ProgressDialogFragment newInstance(int titleResId, int messageResId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleResId);
        args.putInt("DIALOG_MESSAGE_ID", messageResId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int titleResId, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleResId);
        args.putString("DIALOG_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(String title, int messageResId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putInt("DIALOG_MESSAGE_ID", messageResId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The overloads that take a Bundle build the fragment through the matching two-argument
     * factory, then attach the extra bundle with setData, separately from the title and message
     * arguments.
     */
    public static ProgressDialogFragment newInstance(String title, String message, Bundle data) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(title, message);
        fragment.setData(data);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(String title, int messageResId, Bundle data) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(title, messageResId);
        fragment.setData(data);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int titleResId, String message, Bundle data) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(titleResId, message);
        fragment.setData(data);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int titleResId, int messageResId, Bundle data) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(titleResId, messageResId);
        fragment.setData(data);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Activity activity = getActivity();

        // A literal key wins; only when it is absent is the id key read. For example,
        // newInstance(titleResId, "Loading") has no DIALOG_TITLE, so the title comes from
        // activity.getString(titleResId), while the message is the "Loading" literal. The activity
        // must be available here for id lookups.
        String title = args.containsKey("DIALOG_TITLE") ? args.getString("DIALOG_TITLE") : activity.getString(args.getInt("DIALOG_TITLE_ID"));
        String message = args.containsKey("DIALOG_MESSAGE") ? args.getString("DIALOG_MESSAGE") : activity.getString(args.getInt("DIALOG_MESSAGE_ID"));

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);

        // Both the dialog and this fragment are marked non-cancelable, so the dialog stays up
        // until code dismisses it.
        setCancelable(false);

        return dialog;
    }
}
