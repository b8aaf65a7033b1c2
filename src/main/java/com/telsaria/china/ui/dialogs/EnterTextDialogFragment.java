/*
 * Asks the user to type text in an alert dialog. Each factory stores the title, message and button
 * labels in the arguments bundle, as resource ids under "_ID" keys or as strings under the plain
 * keys. Optional prefilled text, hint, icon, a data bundle and a request code can be added.
 * createDialog reads those keys back into an AlertDialog and prefers the "_ID" form. On the
 * positive button, onClick copies the typed text into the data under "TEXT" and then fires a
 * POSITIVE_BUTTON event. Other buttons go to the base class.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telsaria.china.R;

public class EnterTextDialogFragment extends BaseDialogFragment {

    /**
     * Both listeners default to null. When one is set before createDialog runs, it replaces this
     * fragment as that button's handler, so the onClick override below does not run for that
     * button. They live only in fields, not in the arguments, so a fragment the system recreates
     * has them null again.
     */
    protected DialogInterface.OnClickListener positiveButtonListener = null;
    protected DialogInterface.OnClickListener negativeButtonListener = null;

    /**
     * All labels are passed as strings and stored under keys without the "_ID" suffix.
     * createDialog falls back to these keys when no id key is present.
     */
    public static EnterTextDialogFragment newInstance (String title, String message,
                                                     String positiveText, String negativeText) {
        EnterTextDialogFragment frag = new EnterTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);
        args.putString("DIALOG_POSITIVE_BUTTON", positiveText);
        args.putString("DIALOG_NEGATIVE_BUTTON", negativeText);
        frag.setArguments(args);
        return frag;
    }

    /**
     * All labels are resource ids, stored under the "_ID" keys. createDialog checks those keys
     * first, so ids take priority over strings.
     */
    public static EnterTextDialogFragment newInstance (int title, int message,
                                                     int positiveText, int negativeText) {
        EnterTextDialogFragment frag = new EnterTextDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", title);
        args.putInt("DIALOG_MESSAGE_ID", message);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveText);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeText);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Builds the all-id dialog first, then applies requestCode through setEventScope once the
     * arguments already exist.
     */
    public static EnterTextDialogFragment newInstance(int requestCode, int title, int message,
                                                    int positiveText, int negativeText) {
        EnterTextDialogFragment eventFrag = newInstance(title, message, positiveText, negativeText);
        eventFrag.setEventScope(requestCode);
        return eventFrag;
    }

    /**
     * Mixes a string title with id message and buttons. This works because createDialog picks the
     * form for the title, the message and the buttons separately.
     */
    public static EnterTextDialogFragment newInstance(String title, int message,
                                                      int positiveText, int negativeText) {
        EnterTextDialogFragment frag = new EnterTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putInt("DIALOG_MESSAGE_ID", message);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveText);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeText);
        frag.setArguments(args);
        return frag;
    }

    public static EnterTextDialogFragment newInstance(int title, String message,
                                                      int positiveText, int negativeText) {
        EnterTextDialogFragment frag = new EnterTextDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", title);
        args.putString("DIALOG_MESSAGE", message);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveText);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeText);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The data bundle goes through setData, separate from the arguments bundle that holds the
     * labels.
     */
    public static EnterTextDialogFragment newInstance (String title, String message,
                                                   String positiveText, String negativeText, Bundle data) {
        EnterTextDialogFragment frag = newInstance(title, message,
                positiveText, negativeText);
        frag.setData(data);
        return frag;
    }

    public static EnterTextDialogFragment newInstance (int title, int message,
                                                   int positiveText, int negativeText, Bundle data) {
        EnterTextDialogFragment frag = newInstance(title, message, positiveText, negativeText);
        frag.setData(data);
        return frag;
    }

    public static EnterTextDialogFragment newInstance(String title, int message,
                                                      int positiveText, int negativeText, Bundle data) {
        EnterTextDialogFragment frag = newInstance(title, message, positiveText, negativeText);
        frag.setData(data);
        return frag;
    }

    public static EnterTextDialogFragment newInstance(int title, String message,
                                                      int positiveText, int negativeText, Bundle data) {
        EnterTextDialogFragment frag = newInstance(title, message, positiveText, negativeText);
        frag.setData(data);
        return frag;
    }

    public static EnterTextDialogFragment newInstance(int requestCode, int title, String message,
                                                      int positiveText, int negativeText, Bundle data) {
        EnterTextDialogFragment eventFrag = newInstance(title, message, positiveText, negativeText, data);
        eventFrag.setEventScope(requestCode);
        return eventFrag;
    }

    /**
     * The prefilled text is written into the bundle already set as arguments. createDialog later
     * finds "DIALOG_TEXT" there and puts the text into the EditText.
     */
    public static EnterTextDialogFragment newInstance(int requestCode, int title, String message,
                                                      int positiveText, int negativeText, String text) {
        EnterTextDialogFragment eventFrag = newInstance(title, message, positiveText, negativeText);
        eventFrag.getArguments().putString("DIALOG_TEXT", text);
        eventFrag.setEventScope(requestCode);
        return eventFrag;
    }

    public static EnterTextDialogFragment newInstance(String title, String message,
                                                   String positiveText, String negativeText, String text) {
        EnterTextDialogFragment frag = newInstance(title, message,
                positiveText, negativeText);
        frag.getArguments().putString("DIALOG_TEXT", text);
        return frag;
    }

    public static EnterTextDialogFragment newInstance(String title, String message,
                                                   String positiveText, String negativeText, String text,
                                                   Bundle data) {
        EnterTextDialogFragment frag = newInstance(title, message,
                positiveText, negativeText, data);
        frag.getArguments().putString("DIALOG_TEXT", text);
        return frag;
    }

    /**
     * Chains through the overload that takes text and data, then adds the hint last. The hint is
     * shown only while the field is empty.
     */
    public static EnterTextDialogFragment newInstance(int requestCode, String title, String message,
                                                      String positiveText, String negativeText, String text,
                                                      String hint, Bundle data) {
        EnterTextDialogFragment frag = newInstance(requestCode, title, message, positiveText,
                negativeText, text, data);
        frag.getArguments().putString("DIALOG_HINT", hint);
        return frag;
    }

    /**
     * The icon id is always stored. createDialog skips it when it is 0, so passing 0 gives a
     * dialog without an icon.
     */
    public static EnterTextDialogFragment newInstance(int requestCode, String title, String message,
                                                      String positiveText, String negativeText, String text,
                                                      String hint, int iconId, Bundle data) {
        EnterTextDialogFragment frag = newInstance(requestCode, title, message, positiveText,
                negativeText, text, hint, data);
        frag.getArguments().putInt("DIALOG_DRAWABLE_ID", iconId);
        return frag;
    }

    public static EnterTextDialogFragment newInstance (int requestCode, int title, int message,
                                                     int positiveText, int negativeText, Bundle data) {
        EnterTextDialogFragment eventFrag = newInstance(title, message, positiveText, negativeText, data);
        eventFrag.setEventScope(requestCode);
        return eventFrag;
    }

    public static EnterTextDialogFragment newInstance(int requestCode, String title, String message,
                                                   String positiveText, String negativeText, String dialogText,
                                                  Bundle data) {
        EnterTextDialogFragment eventFrag = newInstance(title, message, positiveText, negativeText, dialogText, data);
        eventFrag.setEventScope(requestCode);
        return eventFrag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to be visible so it opens together with the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Subclasses may return another layout. It must still contain an EditText with id
     * enterTextDialogFragment_editText, because onClick looks it up on every positive click.
     */
    protected int getLayoutResId(){
        return R.layout.view__enter_text;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), getLayoutResId(), null);
        dlg.setView(dialogView);

        // The EditText is looked up only when there is text or a hint to apply. Otherwise the
        // layout's own defaults stand.
        if (args.containsKey("DIALOG_TEXT") || args.containsKey("DIALOG_HINT")) {
            EditText editText = (EditText) dialogView.findViewById(R.id.enterTextDialogFragment_editText);
            if (args.containsKey("DIALOG_TEXT")) {
                editText.setText(args.getString("DIALOG_TEXT"));
            }
            if (args.containsKey("DIALOG_HINT")) {
                editText.setHint(args.getString("DIALOG_HINT"));
            }
        }

        // An id title wins. Otherwise the string title is used, which is null when a factory never
        // set one.
        if (args.containsKey("DIALOG_TITLE_ID")) {
            dlg.setTitle(args.getInt("DIALOG_TITLE_ID"));
        } else {
            dlg.setTitle(args.getString("DIALOG_TITLE"));
        }

        // The key must exist and be non-zero. For example, a bundle holding DIALOG_DRAWABLE_ID = 0
        // leaves the builder without an icon.
        if (args.containsKey("DIALOG_DRAWABLE_ID") && args.getInt("DIALOG_DRAWABLE_ID") != 0) {
            dlg.setIcon(args.getInt("DIALOG_DRAWABLE_ID"));
        }

        // The message is optional. With neither key present, setMessage is not called at all.
        if (args.containsKey("DIALOG_MESSAGE_ID")) {
            dlg.setMessage(args.getInt("DIALOG_MESSAGE_ID"));
        } else if (args.containsKey("DIALOG_MESSAGE")) {
            dlg.setMessage(args.getString("DIALOG_MESSAGE"));
        }

        // Only the positive id key decides how both labels are read. Every factory stores the
        // positive and negative labels in the same form, so the negative label is read the same
        // way.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            // When no custom listener is set, this fragment handles the click itself through the
            // onClick override.
            dlg.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), positiveButtonListener != null ? positiveButtonListener : this);
            dlg.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), negativeButtonListener != null ? negativeButtonListener : this);
        } else {
            dlg.setPositiveButton(args.getString("DIALOG_POSITIVE_BUTTON"), positiveButtonListener != null ? positiveButtonListener : this);
            dlg.setNegativeButton(args.getString("DIALOG_NEGATIVE_BUTTON"), negativeButtonListener != null ? negativeButtonListener : this);
        }
        return dlg.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On the positive button the typed text is stored under "TEXT" before fireEvent is called,
        // so the text is already in the data when the event goes out.
        if (which == Dialog.BUTTON_POSITIVE) {
            EditText editText = (EditText) ((AlertDialog) dialog).findViewById(R.id.enterTextDialogFragment_editText);
            putData("TEXT", editText.getText().toString());
            fireEvent(DialogEventType.POSITIVE_BUTTON);
        } else {
            // The negative button and any other button are left to the base class handling.
            super.onClick(dialog, which);
        }
    }

    /**
     * Takes effect only if called before createDialog builds the buttons, because the listener is
     * read at that point.
     */
    public void setPositiveOnClickListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }
}
