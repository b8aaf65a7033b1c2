/*
 * Resets locally stored data when the server address changes. execute drops the whole database
 * through the injected DbManager, then removes eight stored last-update timestamps from
 * SharedPreferences. Both dbManager and prefs must be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.inject.Inject;

public class ChangeServerUrlAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    protected Void execute() {
        dbManager.dropDatabase();

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
        editor.remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
        editor.remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE");
        editor.remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE");
        editor.remove("SPECIAL_PLACE_LAST_UPDATE_DATE");
        editor.remove("TRAIN_STATION_LAST_UPDATE_DATE");
        editor.remove("AIRPORT_LAST_UPDATE_DATE");
        editor.remove("SHIP_TERMINAL_LAST_UPDATE_DATE");
        // apply commits all eight removals as one batch and writes to disk asynchronously, so
        // execute returns without waiting for the write.
        editor.apply();

        return null;
    }

}
