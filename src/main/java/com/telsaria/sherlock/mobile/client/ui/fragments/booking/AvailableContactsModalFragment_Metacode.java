/*
 * Links AvailableContactsModalFragment to its logger, its saved state and its views by writing its
 * fields directly. applyLogger takes a logger named after the fragment. The retain pair saves
 * contact, customerType and profileSettings into a Bundle and reads them back under the same keys.
 * The find-view pair binds the search toolbar and the import button; the fragment's onViewCreated
 * dereferences both, so this binding must run on the inflated view before onViewCreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AvailableContactsModalFragment_Metacode
    implements
        Metacode<AvailableContactsModalFragment>,
        LogMetacode<AvailableContactsModalFragment>,
        RetainMetacode<AvailableContactsModalFragment>,
        FindViewMetacode<AvailableContactsModalFragment> {
    @Override
    public Class<AvailableContactsModalFragment> getMasterClass() {
        return AvailableContactsModalFragment.class;
    }

    @Override
    public void applyLogger(AvailableContactsModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("AvailableContactsModalFragment");
    }

    @Override
    public void applySaveRetains(AvailableContactsModalFragment master, Bundle bundle) {
        // The restore step reads these exact keys, so the save and restore keys must change
        // together; all three values must be Serializable.
        bundle.putSerializable("AvailableContactsModalFragment_contact", master.contact);
        bundle.putSerializable("AvailableContactsModalFragment_customerType", master.customerType);
        bundle.putSerializable("AvailableContactsModalFragment_profileSettings", master.profileSettings);
    }

    @Override
    public void applyRestoreRetains(AvailableContactsModalFragment master, Bundle bundle) {
        // A key absent from the Bundle restores null, for example when profileSettings was null at
        // save time.
        master.contact = (Contact) bundle.getSerializable("AvailableContactsModalFragment_contact");
        master.customerType = (CustomerType) bundle.getSerializable("AvailableContactsModalFragment_customerType");
        master.profileSettings = (ProfileSettings) bundle.getSerializable("AvailableContactsModalFragment_profileSettings");
    }

    @Override
    public void applyFindViews(AvailableContactsModalFragment master, Activity activity) {
        // Searches the whole window from the decor view, so the first view with each id anywhere
        // in the window is the one bound.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AvailableContactsModalFragment master, View view) {
        master.searchToolbarView = (SearchToolbarView) view.findViewById(R.id.search_toolbar);
        // An id absent from the searched view leaves its field null.
        master.importContactButton = (CustomerTypeButton) view.findViewById(R.id.availableContactsModalFragment_importContactButton);
    }
}
