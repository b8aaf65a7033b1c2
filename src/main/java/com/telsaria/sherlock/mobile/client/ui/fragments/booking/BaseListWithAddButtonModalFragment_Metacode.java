/*
 * Generated glue for the add-button list modal. It names the logger, saves customerType to the
 * instance bundle and restores it, and binds the button and toolbar fields to their views. View
 * binding can start from an activity or from a root view; the activity form uses the window's
 * decor view as the root. The bound views are needed before onViewCreated uses them.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseListWithAddButtonModalFragment_Metacode
    implements Metacode<BaseListWithAddButtonModalFragment>, LogMetacode<BaseListWithAddButtonModalFragment>,
    RetainMetacode<BaseListWithAddButtonModalFragment>, FindViewMetacode<BaseListWithAddButtonModalFragment> {

    @Override
    public Class<BaseListWithAddButtonModalFragment> getMasterClass() {
        return BaseListWithAddButtonModalFragment.class;
    }

    @Override
    public void applyLogger(BaseListWithAddButtonModalFragment master, NamedLoggerProvider<?> provider) {
        // Sets the tag for log lines from the list modal.
        master.logger = (Logger) provider.get("BaseListWithAddButtonModalFragment");
    }

    @Override
    public void applySaveRetains(BaseListWithAddButtonModalFragment master, Bundle bundle) {
        // Only customerType is saved; the views are bound again each time, and subclass state is
        // handled by their own metacode.
        bundle.putSerializable("BaseListWithAddButtonModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(BaseListWithAddButtonModalFragment master, Bundle bundle) {
        // A missing key gives null, which the colour choice then treats as non-retail.
        master.customerType = (CustomerType) bundle.getSerializable("BaseListWithAddButtonModalFragment_customerType");
    }

    @Override
    public void applyFindViews(BaseListWithAddButtonModalFragment master, Activity activity) {
      // The decor view is used as the root, so ids are looked up over the whole window.
      applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseListWithAddButtonModalFragment master, View rootView) {
        // Both lookups assume the layout fragment__modal_base_list_with_add_button holds these
        // ids; if it does not, the fields become null.
        master.addButton = (CustomerTypeButton) rootView.findViewById(R.id.baseListModalFragment_addButton);
        master.toolbarView = (ToolbarView) rootView.findViewById(R.id.baseListModalFragment_toolbarView);
    }
}
