/*
 * Shows a menu of MenuItem rows in an AlertDialog and publishes an OnMenuItemClickEvent on the
 * MetaHelper bus when an enabled row is tapped. Factories put the item array and an optional
 * title, given as text or a resource id, into the arguments Bundle, and may also set an event
 * scope and extra data on the base class. createDialog reads the items back and keeps only the
 * visible ones in an adapter. Each row then gets its title, an optional icon on the side that
 * matches the layout direction, and a grey background when disabled. The event carries the
 * fragment itself, so its scope, tag and data travel with it.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.LayoutDirectionUtils;

import java.io.Serializable;

import org.brooth.jeta.eventbus.BaseMessage;

public class MenuDialogFragment extends BaseDialogFragment {
    /**
     * Base factory: the MenuItem array is stored as a Serializable under DIALOG_ITEMS, and the
     * other overloads build on it and add keys to the same Bundle.
     */
    public static MenuDialogFragment newInstance(MenuItem[] items) {
        MenuDialogFragment f = new MenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_ITEMS", items);
        f.setArguments(args);
        return f;
    }

    public static MenuDialogFragment newInstance(CharSequence title, MenuItem[] items) {
        MenuDialogFragment f = newInstance(items);
        f.getArguments().putCharSequence("DIALOG_TITLE", title);
        return f;
    }

    /**
     * Overloads with a leading eventScope pass it to setEventScope; OnMenuItemClickEvent later
     * hands that scope, with the fragment tag, to its BaseMessage constructor.
     */
    public static MenuDialogFragment newInstance(int eventScope, CharSequence title, MenuItem[] items) {
        MenuDialogFragment f = MenuDialogFragment.newInstance(title, items);
        f.setEventScope(eventScope);
        return f;
    }

    public static MenuDialogFragment newInstance(int titleResId, MenuItem[] items) {
        MenuDialogFragment f = newInstance(items);
        f.getArguments().putInt("DIALOG_TITLE_ID", titleResId);
        return f;
    }

    public static MenuDialogFragment newInstance(int eventScope, int titleResId, MenuItem[] items) {
        MenuDialogFragment f = MenuDialogFragment.newInstance(titleResId, items);
        f.setEventScope(eventScope);
        return f;
    }

    /**
     * Overloads taking a Bundle hand it to setData, separate from the arguments createDialog uses
     * to build the dialog.
     */
    public static MenuDialogFragment newInstance(MenuItem[] items, Bundle data) {
        MenuDialogFragment f = newInstance(items);
        f.setData(data);
        return f;
    }

    public static MenuDialogFragment newInstance(int eventScope, CharSequence title, MenuItem[] items, Bundle data) {
        MenuDialogFragment f = MenuDialogFragment.newInstance(title, items);
        f.setEventScope(eventScope);
        f.setData(data);
        return f;
    }

    public static MenuDialogFragment newInstance(int eventScope, int titleResId, MenuItem[] items, Bundle data) {
        MenuDialogFragment f = MenuDialogFragment.newInstance(titleResId, items);
        f.setEventScope(eventScope);
        f.setData(data);
        return f;
    }

    public static MenuDialogFragment newInstance(CharSequence title, MenuItem[] items, Bundle data) {
        MenuDialogFragment f = newInstance(title, items);
        f.setData(data);
        return f;
    }

    public static MenuDialogFragment newInstance(int titleResId, MenuItem[] items, Bundle data) {
        MenuDialogFragment f = newInstance(titleResId, items);
        f.setData(data);
        return f;
    }

    /**
     * Background resource for disabled rows, applied in getView; a value set through the setter
     * affects rows drawn after the change.
     */
    protected int disabledBackgroundResource = R.color.light_gray;

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // the restored array may come back as Object[], so it is converted when needed
        final MenuItem[] items = ArrayUtils.castIfNot((Object[]) getArguments().get("DIALOG_ITEMS"), MenuItem[].class);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A CharSequence title wins over a resource id; with neither key the dialog gets no title.
        if (args.containsKey("DIALOG_TITLE")) {
            builder.setTitle(args.getCharSequence("DIALOG_TITLE"));
        } else if (args.containsKey("DIALOG_TITLE_ID")) {
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        }

        // The adapter starts empty and is filled below, so row positions count visible items only.
        // The row layout's root must be a TextView, because getView casts whatever the base
        // adapter inflates.
        final ArrayAdapter<MenuItem> adapter = new ArrayAdapter<MenuItem>(getActivity(), R.layout.item__alert_dialog_list_item) {

            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final MenuItem menuItem = getItem(position);

                TextView convertView1 = (TextView) super.getView(position, convertView, parent);
                // A non-null title string wins; otherwise the row text comes from titleResId.
                if (menuItem.title != null) {
                    convertView1.setText(menuItem.title);
                } else {
                    convertView1.setText(menuItem.titleResId);
                }
                // drawableResId is an Integer so that null can mean no icon. In right-to-left
                // layouts the icon goes in the right slot and otherwise in the left, so it stays
                // at the start of the text.
                if (menuItem.drawableResId != null) {
                    final Drawable drawable = AppCompatResources.getDrawable(getContext(), getItem(position).drawableResId);
                    if (LayoutDirectionUtils.isRtl()) {
                        convertView1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        convertView1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                } else {
                    // Rows are recycled, so an icon set for an earlier item has to be cleared
                    // explicitly.
                    convertView1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Disabled rows get the disabled background; enabled rows get back the row's
                // original background, kept in the tag when the row is first created.
                if (convertView == null) {
                    convertView1.setTag(convertView1.getBackground());
                }
                if (!menuItem.isEnabled) {
                    convertView1.setBackgroundResource(disabledBackgroundResource);
                } else {
                    convertView1.setBackground((Drawable) convertView1.getTag());
                }
                return convertView1;
            }
        };
        // Hidden items never reach the adapter: for A, hidden B and C, row 1 is C, and the click
        // handler looks items up through the adapter, so that tap still yields C.
        for (final MenuItem menuItem : items) {
            if (menuItem.isVisible) {
                adapter.add(menuItem);
            }
        }

        // With no visible items no adapter is set, leaving only the title.
        if (adapter.getCount() > 0) {
            builder.setAdapter(adapter, new OnOneClickAdapter() {
                @Override
                public void onOneClick(final DialogInterface dialog, final int which) {
                    final MenuItem menuItem = adapter.getItem(which);
                    // A tap on a disabled row sends no event but still closes the dialog.
                    if (menuItem.isEnabled) {
                        MetaHelper.bus().publish(new OnMenuItemClickEvent(MenuDialogFragment.this, menuItem.id, menuItem));
                    }
                    dialog.dismiss();
                }
            });
        }

        // Lets the user close the dialog without picking a row, in which case no
        // OnMenuItemClickEvent is published.
        setCancelable(true);
        return builder.create();
    }

    public void setDisabledBackgroundResource(final int disabledBackgroundResource) {
        this.disabledBackgroundResource = disabledBackgroundResource;
    }

    /**
     * Builds plain text items whose ids are their array positions: fromStrings("Copy", "Share")
     * gives ids 0 and 1, both visible and enabled, with no icon.
     */
    public static MenuItem[] fromStrings(final String... titles) {
        final MenuItem[] menuItems = new MenuItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            menuItems[i] = new MenuItem(i, titles[i]);
        }
        return menuItems;
    }

    /**
     * Serializable so the array can be stored in the arguments Bundle. The id is what listeners
     * get from OnMenuItemClickEvent.getId, and a non-null title overrides titleResId.
     */
    public static class MenuItem implements Serializable {
        public int id;
        public String title;
        public int titleResId;
        public Integer drawableResId;
        public boolean isVisible = true;
        public boolean isEnabled = true;

        public MenuItem(final int id, final int titleResId) {
            this.id = id;
            this.titleResId = titleResId;
        }

        public MenuItem(final int id, final String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * The icon resource comes before the title resource here, while the (id, titleResId,
         * isVisible) overload takes a boolean as its third argument.
         */
        public MenuItem(final int id, final int drawableResId, final int titleResId) {
            this(id, titleResId);
            this.drawableResId = drawableResId;
        }

        public MenuItem(final int id, final int titleResId, boolean isVisible) {
            this(id, titleResId);
            this.isVisible = isVisible;
        }

        public MenuItem(final int id, final int drawableResId, final int titleResId, boolean isVisible) {
            this(id, drawableResId, titleResId);
            this.isVisible = isVisible;
        }

        /**
         * The only overload that sets isEnabled; all the others leave it true.
         */
        public MenuItem(final int id, final int drawableResId, final int titleResId, boolean isVisible, boolean isEnabled) {
            this(id, drawableResId, titleResId, isVisible);
            this.isEnabled = isEnabled;
        }

        public MenuItem(final int id, final int drawableResId, final String title) {
            this(id, title);
            this.drawableResId = drawableResId;
        }

        public MenuItem(final int id, final int drawableResId, final String title, boolean isVisible) {
            this(id, drawableResId, title);
            this.isVisible = isVisible;
        }
    }

    /**
     * Published on MetaHelper.bus() when an enabled row is tapped; the constructor is private, so
     * only this class creates it.
     */
    public static class OnMenuItemClickEvent extends BaseMessage {
        private MenuDialogFragment dialog;
        private int id;
        private final MenuItem menuItem;

        private OnMenuItemClickEvent(MenuDialogFragment dialog, int id, final MenuItem menuItem) {
            // Scope and tag are taken from the sending fragment at the moment of the tap.
            super(dialog.getEventScope(), dialog.getTag());
            this.dialog = dialog;
            this.id = id;
            this.menuItem = menuItem;
        }

        public MenuDialogFragment getDialog() {
            return dialog;
        }

        /**
         * Not a stored copy: each call asks the dialog again, so it returns whatever the dialog's
         * getData gives at that time.
         */
        public Bundle getData() {
            return dialog.getData();
        }

        public int getId() {
            return id;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }
    }
}
