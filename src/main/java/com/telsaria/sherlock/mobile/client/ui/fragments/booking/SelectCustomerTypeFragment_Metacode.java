/*
 * Fills fields of SelectCustomerTypeFragment: a Logger named after the fragment, its RecyclerView
 * found by id, and its customerType. customerType is saved to and restored from a Bundle under a
 * class-prefixed key, so the value survives recreation of the fragment. Each method only assigns
 * or reads fields on the given instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SelectCustomerTypeFragment_Metacode implements Metacode<SelectCustomerTypeFragment>, LogMetacode<SelectCustomerTypeFragment>, RetainMetacode<SelectCustomerTypeFragment>, FindViewMetacode<SelectCustomerTypeFragment> {

    @Override
    public Class<SelectCustomerTypeFragment> getMasterClass() {
        return SelectCustomerTypeFragment.class;
    }

    @Override
    public void applyLogger(SelectCustomerTypeFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The provider's result is cast to Logger, so the provider must yield that type.
        master.logger = (Logger) loggerProvider.get("SelectCustomerTypeFragment");
    }

    @Override
    public void applySaveRetains(SelectCustomerTypeFragment retained, Bundle bundle) {
        // CustomerType is an enum and so is Serializable; a null value is stored as null.
        bundle.putSerializable("SelectCustomerTypeFragment_customerType", retained.customerType);
    }

    @Override
    public void applyRestoreRetains(SelectCustomerTypeFragment retained, Bundle bundle) {
        // A Bundle without this key restores customerType as null.
        retained.customerType = (CustomerType) bundle.getSerializable("SelectCustomerTypeFragment_customerType");
    }

    @Override
    public void applyFindViews(SelectCustomerTypeFragment master, Activity activity) {
        // Delegates to the View overload, using the window's decor view as the search root.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectCustomerTypeFragment master, View view) {
        // A layout without this id leaves recyclerView null.
        master.recyclerView = (RecyclerView) view.findViewById(R.id.selectCustomerTypeFragment_recyclerView);
    }
}
