/*
 * Wires a PhoneCountryCodeListActivity instance to the objects it uses. It gives the activity a
 * logger with a fixed name and binds its search toolbar view from the window's view tree. It also
 * exposes a producer that the client application scope uses to get the activity's class or a new
 * instance. The logger and view steps each set one separate field, so neither depends on the other
 * having run.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PhoneCountryCodeListActivity_Metacode
        implements Metacode<PhoneCountryCodeListActivity>, LogMetacode<PhoneCountryCodeListActivity>,
                FindViewMetacode<PhoneCountryCodeListActivity> {

    @Override
    public Class<PhoneCountryCodeListActivity> getMasterClass() {
        return PhoneCountryCodeListActivity.class;
    }

    @Override
    public void applyLogger(PhoneCountryCodeListActivity master, NamedLoggerProvider<?> provider) {
        // The provider is cast to one that yields Logger, so the logger field receives whatever
        // that provider returns for this fixed name.
        master.logger = ((NamedLoggerProvider<Logger>) provider).get("PhoneCountryCodeListActivity");
    }

    @Override
    public void applyFindViews(PhoneCountryCodeListActivity master, Activity activity) {
        // Searches from the decor view so the lookup covers the activity's whole window rather
        // than one sub-tree.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PhoneCountryCodeListActivity master, View view) {
        // If the searched tree has no view with this id, findViewById gives null and the field is
        // set to null.
        master.searchToolbarView = (SearchToolbarView)view.findViewById(R.id.search_toolbar);
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.
            com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PhoneCountryCodeListActivity> getEntityClass() {
            return PhoneCountryCodeListActivity.class;
        }

        @Override
        public PhoneCountryCodeListActivity getInstance() {
            // Each call builds a new activity object; nothing is cached or reused.
            return new PhoneCountryCodeListActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
