/*
 * Shows a single-choice list of HasName items in an AlertDialog and reports the choice when the
 * positive button is pressed. The static factories only fill the fragment's argument Bundle with
 * the title, item array, button labels and preselected index, and may attach extra data through
 * setData. createDialog later reads those same keys back to build the dialog. Tapping a row only
 * moves the check mark. In onClick the selection is read from the dialog's ListView, stored with
 * putData and followed by fireEvent, while other buttons go to the base class handler.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telsaria.china.HasName;

public class ListDialogFragment extends BaseDialogFragment {
    /**
     * Takes no arguments; every setting reaches the fragment through the Bundle the factories pass
     * to setArguments, which is what createDialog reads.
     */
    public ListDialogFragment() {

    }

    /**
     * Base factory for a literal title: it is stored under DIALOG_TITLE, which createDialog
     * prefers over DIALOG_TITLE_ID, and the item array is stored as a Serializable under
     * DIALOG_ITEMS.
     */
    public static ListDialogFragment newInstance(String title, HasName[] items, String positiveButtonText) {
        ListDialogFragment f = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putString("DIALOG_POSITIVE_BUTTON", positiveButtonText);
        f.setArguments(args);
        return f;
    }

    /**
     * Adds a negative label by writing into the Bundle the three-argument factory already
     * attached, so that factory must keep calling setArguments before it returns.
     */
    public static ListDialogFragment newInstance(String title, HasName[] items, String positiveButtonText, String negativeButtonText) {
        ListDialogFragment f = newInstance(title, items, positiveButtonText);
        f.getArguments().putString("DIALOG_NEGATIVE_BUTTON", negativeButtonText);
        return f;
    }

    /**
     * Resource-id title variant; no DIALOG_TITLE key is written, so createDialog takes its getInt
     * branch.
     */
    public static ListDialogFragment newInstance(int titleId, HasName[] items, String positiveButtonText) {
        ListDialogFragment f = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleId);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putString("DIALOG_POSITIVE_BUTTON", positiveButtonText);
        f.setArguments(args);
        return f;
    }

    /**
     * Both title and positive label are resource ids here; the label key DIALOG_POSITIVE_BUTTON_ID
     * is read only when no DIALOG_POSITIVE_BUTTON string is present.
     */
    public static ListDialogFragment newInstance(int titleId, HasName[] items, int positiveButtonTextId) {
        ListDialogFragment f = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleId);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonTextId);
        f.setArguments(args);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, HasName[] items, String positiveButtonText, String negativeButtonText) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonText);
        f.getArguments().putString("DIALOG_NEGATIVE_BUTTON", negativeButtonText);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, HasName[] items, int positiveButtonTextId, int negativeButtonTextId) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonTextId);
        f.getArguments().putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonTextId);
        return f;
    }

    /**
     * Overloads taking checkedItemIndex add DIALOG_CHECKED_ITEM_INDEX to preselect a row; without
     * that key createDialog checks row 0.
     */
    public static ListDialogFragment newInstance(int titleId, int checkedItemIndex, HasName[] items, String positiveButtonText) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonText);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, int checkedItemIndex, HasName[] items, int positiveButtonTextId) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonTextId);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, int checkedItemIndex, HasName[] items, int positiveButtonTextId, int negativeButtonTextId) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonTextId, negativeButtonTextId);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    public static ListDialogFragment newInstance(String title, int checkedItemIndex, HasName[] items, String positiveButtonText) {
        ListDialogFragment f = newInstance(title, items, positiveButtonText);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, int checkedItemIndex, HasName[] items, String positiveButtonText, String negativeButtonText) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonText, negativeButtonText);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    public static ListDialogFragment newInstance(String title, int checkedItemIndex, HasName[] items, String positiveButtonText, String negativeButtonText) {
        ListDialogFragment f = newInstance(title, items, positiveButtonText, negativeButtonText);
        f.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return f;
    }

    /**
     * Overloads ending in a Bundle hand it to setData from the base class; it does not go into the
     * arguments written here, and createDialog does not read it.
     */
    public static ListDialogFragment newInstance(String title, HasName[] items, String positiveButtonText, String negativeButtonText, Bundle data) {
        ListDialogFragment f = newInstance(title, items, positiveButtonText, negativeButtonText);
        f.setData(data);
        return f;
    }

    public static ListDialogFragment newInstance(int titleId, HasName[] items, String positiveButtonText, String negativeButtonText, Bundle data) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonText, negativeButtonText);
        f.setData(data);
        return f;
    }

    public static ListDialogFragment newInstance(final String title, final HasName[] items,
                                                    final String positiveButtonText, Bundle data) {
        ListDialogFragment f = newInstance(title, items, positiveButtonText);
        f.setData(data);
        return f;
    }

    public static ListDialogFragment newInstance(final int titleId, final HasName[] items,
                                                    final String positiveButtonText, Bundle data) {
        ListDialogFragment f = newInstance(titleId, items, positiveButtonText);
        f.setData(data);
        return f;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final HasName[] items = (HasName[])args.getSerializable("DIALOG_ITEMS");
        // An index at or past the end of the array falls back to the first row: with 3 items a
        // stored index of 5 becomes 0, while 2 stays 2.
        int checkedItem = args.getInt("DIALOG_CHECKED_ITEM_INDEX", 0);
        if (checkedItem >= items.length) {
            checkedItem = 0;
        }

        // Wraps the array in the platform single-choice row layout; the getView override replaces
        // the adapter's default row text with getName() and limits each row to two lines, cutting
        // long names with a trailing ellipsis.
        final ArrayAdapter<HasName> adapter = new ArrayAdapter<HasName>(getActivity(),
                android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because simple_list_item_single_choice has a CheckedTextView as
                // its root, which is also what draws the check mark.
                CheckedTextView v = (CheckedTextView) super.getView(position, convertView, parent);
                v.setEllipsize(TextUtils.TruncateAt.END);
                v.setMaxLines(2);

                HasName item = getItem(position);
                String name = item.getName();
                v.setText(name);
                return v;
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Every factory stores exactly one of the two title keys, so one of these branches
        // matches, with the literal string taking precedence.
        if (args.containsKey("DIALOG_TITLE")) {
            builder.setTitle(args.getString("DIALOG_TITLE"));
        } else {
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        }

        // Goes through an overridable hook; with a null listener a row tap only moves the check
        // and sends nothing, so the choice is read later from the ListView in onClick.
        setSingleChoiceItems(builder, adapter, checkedItem);
        // For each button a string label takes precedence over a resource id, and a button with
        // neither key is left out; both buttons report to this fragment's onClick.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON")) {
            builder.setPositiveButton(args.getString("DIALOG_POSITIVE_BUTTON"), this);
        } else if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            builder.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), this);
        }
        if (args.containsKey("DIALOG_NEGATIVE_BUTTON")) {
            builder.setNegativeButton(args.getString("DIALOG_NEGATIVE_BUTTON"), this);
        } else if (args.containsKey("DIALOG_NEGATIVE_BUTTON_ID")) {
            builder.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is handled here; the negative button and any other code go to
        // the base class unchanged.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            super.onClick(dialog, which);
        } else {
            final ListView listView = getListView(((AlertDialog)dialog));
            // getCheckedItemPosition returns -1 when nothing is checked, which is stored as a null
            // item alongside the raw index -1.
            int checked = listView.getCheckedItemPosition();
            putData("CHECKED_ITEM_LIST_DIALOG", checked == -1 ? null : (HasName)listView.getAdapter().getItem(checked));
            // Both values are put before fireEvent, so they are already in place when the
            // POSITIVE_BUTTON event is fired.
            putData("CHECKED_ITEM_INDEX_LIST_DIALOG", checked);
            fireEvent(DialogEventType.POSITIVE_BUTTON);
        }
    }

    /**
     * Protected so a subclass can attach the adapter another way; the default passes the
     * preselected index and no click listener.
     */
    protected void setSingleChoiceItems(AlertDialog.Builder builder, ListAdapter adapter, int checkedItem) {
        builder.setSingleChoiceItems(adapter, checkedItem, null);
    }

    @SuppressWarnings("UnusedDeclaration")
    protected ListView getListView(AlertDialog dialog) {
        return dialog.getListView();
    }
}
