/*
 * Queries the device's postal address rows for the formatted address column only, sorted
 * ascending. Each address becomes a Contact with only its first field set, and the list is
 * returned in a successful RestActionResult without contacting a server.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.ArrayList;

/**
 * Reads the postal addresses of the device contact book (each as a contact named by its address), to
 * choose a stop from; no server call.
 */
public class LoadAddressContactBookAction extends Action<RestActionResult<LoadAvailableContactsResponse>> {

    /**
     * Must be set before execute runs, because it supplies the content resolver for the query.
     */
    protected Context context;

    @Override
    protected RestActionResult<LoadAvailableContactsResponse> execute() {
        LoadAvailableContactsResponse response = new LoadAvailableContactsResponse();
        response.contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(StructuredPostal.CONTENT_URI,
                new String[]{StructuredPostal.FORMATTED_ADDRESS}, null, null, StructuredPostal.FORMATTED_ADDRESS + " ASC");
        // A null cursor leaves the list empty rather than failing. Column 0 is the formatted
        // address because it is the only projected column.
        while (cursor != null && cursor.moveToNext()) {
            response.contacts.add(new Contact(cursor.getString(0), null, null));
        }
        if (cursor != null) {
            cursor.close();
        }
        return new RestActionResult<>(response);
    }
}
