/*
 * Wires a named logger, the search toolbar view and the customerType field into
 * ContactsModalFragment. customerType is written to and read from a Bundle under one
 * class-prefixed key, so a value set by newInstance can be restored from saved state.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ContactsModalFragment_Metacode implements Metacode<ContactsModalFragment>,
        LogMetacode<ContactsModalFragment>, RetainMetacode<ContactsModalFragment>,
        FindViewMetacode<ContactsModalFragment> {
    @Override
    public Class<ContactsModalFragment> getMasterClass() {
        return ContactsModalFragment.class;
    }

    @Override
    public void applyLogger(ContactsModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The logger must be in place before any callback that logs, such as a toolbar click or an
        // item selection. The cast assumes the provider returns the app's Logger type.
        master.logger = (com.telsaria.china.log.Logger) namedLoggerProvider.get("ContactsModalFragment");
    }

    @Override
    public void applySaveRetains(ContactsModalFragment master, Bundle bundle) {
        bundle.putSerializable("ContactsModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(ContactsModalFragment master, Bundle bundle) {
        // An absent key restores customerType as null.
        master.customerType = (com.telsaria.sherlock.mobile.client.dto.enums.CustomerType) bundle.getSerializable("ContactsModalFragment_customerType");
    }

    @Override
    public void applyFindViews(ContactsModalFragment master, Activity activity) {
        // Searches the activity's whole decor view, so the toolbar is found only when the
        // fragment's view is attached to that window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ContactsModalFragment master, View root) {
        // The fragment layout must contain R.id.search_toolbar; without it searchToolbarView stays
        // null and onViewCreated fails on its first call.
        master.searchToolbarView = (com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView) root.findViewById(R.id.search_toolbar);
    }
}
