/*
 * Base for menu-style modal screens. onCreateView inflates a layout whose root must be a
 * LinearLayout and passes its menuModalFragment_menuItemsLayout child to the subclass's
 * addMenuItems, which calls addMenuItem once per row. Each row is inflated from a shared item
 * layout, filled with a name, icon and tint, and appended in call order. The toolbarView field is
 * assigned by BaseMenuModalFragment_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public abstract class BaseMenuModalFragment extends ChinaFragment {

    protected ToolbarView toolbarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An override of getFragmentLayoutResId must keep a LinearLayout root and a view with the
        // menu items id; otherwise the cast throws or addMenuItems receives null.
        LinearLayout rootView = (LinearLayout) inflater.inflate(getFragmentLayoutResId(), container, false);

        LinearLayout menuItemsLayout = rootView.findViewById(R.id.menuModalFragment_menuItemsLayout);
        addMenuItems(menuItemsLayout);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Finishes the host activity once no back-stack entries remain as this fragment is
        // destroyed, so dismissing the last menu also closes its activity.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    protected int getFragmentLayoutResId() {
        return R.layout.fragment__modal_menu;
    }

    protected abstract void addMenuItems(LinearLayout menuItemsLayout);

    protected void addMenuItem(LinearLayout rootLayout, int menuItemName, int iconResId,
                               int iconColorResId, final View.OnClickListener onClickListener) {
        // Resolves the name from a string resource and always marks the item as actionable.
        addMenuItem(rootLayout, getString(menuItemName), iconResId, iconColorResId, true, onClickListener);
    }

    protected void addMenuItem(LinearLayout rootLayout, String menuItemName, int iconResId,
                               int iconColorResId, boolean hasAction, final View.OnClickListener onClickListener) {
        LinearLayout menuItemView = (LinearLayout) View.inflate(rootLayout.getContext(), R.layout.layout__item_menu_modal, null);
        TextView nameTextView = menuItemView.findViewById(R.id.menuModalItem_nameTextView);
        ImageView iconImageView = menuItemView.findViewById(R.id.menuModalItem_iconImageView);
        ImageView arrowImageView = menuItemView.findViewById(R.id.menuModalItem_arrowImageView);

        // isDisplayArrowImage returns true unless overridden, so the arrow is shown by default.
        if (!isDisplayArrowImage()) {
            arrowImageView.setVisibility(View.GONE);
        }

        nameTextView.setText(menuItemName);
        iconImageView.setImageResource(iconResId);
        // iconColorResId is a color resource id that is resolved to a color value here, not a raw
        // color value.
        iconImageView.setColorFilter(ContextCompat.getColor(getContext(), iconColorResId));

        menuItemView.setOnClickListener(onClickListener);
        // The click listener is attached whether or not hasAction is set; hasAction false only
        // dims the text, icon and arrow to 20% opacity.
        if (!hasAction) {
            nameTextView.setAlpha(0.2f);
            iconImageView.setAlpha(0.2f);
            arrowImageView.setAlpha(0.2f);
        }
        setFontTextStyle(nameTextView);
        rootLayout.addView(menuItemView);
    }

    protected boolean isDisplayArrowImage() {
        return true;
    }

    @SuppressWarnings("unused")
    protected void setFontTextStyle(TextView nameTextView) {
        // Do nothing by default
    }
}
