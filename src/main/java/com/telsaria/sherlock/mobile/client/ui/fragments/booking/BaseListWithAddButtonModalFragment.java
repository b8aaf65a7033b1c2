/*
 * Base modal screen made of a toolbar, a list and one add button. On view creation it wires a back
 * button and picks the back button's colour from the customer type. It sets the title and button
 * text from resource ids the subclass gives, routes add clicks to onAddButtonClick, and then
 * starts loading through performLoadData. The metacode retains customerType and binds the toolbar
 * and button views.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public abstract class BaseListWithAddButtonModalFragment extends BaseRecyclerFragment {

    protected Logger logger;

    /**
     * Drives the toolbar and button colour; the metacode saves and restores it with saved state.
     */
    protected CustomerType customerType;
    protected CustomerTypeButton addButton;
    protected ToolbarView toolbarView;

    /**
     * Called once at the end of onViewCreated, after all views are configured.
     */
    protected abstract void performLoadData();
    protected abstract int getTitleResId();
    protected abstract int getAddButtonTextResId();
    protected abstract void onAddButtonClick();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields when the activity is recreated, not just the saved
        // customerType.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_base_list_with_add_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The left toolbar button acts as back, closing this modal.
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual colour; every other customer type, null included, gets the
        // corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_primary_color : R.color.corporate_primary_color);
        toolbarView.setTitleText(getTitleResId());

        // A return value of 0 means no custom text, and the layout's own text is kept.
        if (getAddButtonTextResId() != 0)
            addButton.setText(getAddButtonTextResId());
        addButton.setCustomerType(customerType);
        addButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onAddButtonClick();
            }
        });

        // Loading starts only after the toolbar and button are set up, so subclasses can depend on
        // them during loading.
        performLoadData();
    }
}
