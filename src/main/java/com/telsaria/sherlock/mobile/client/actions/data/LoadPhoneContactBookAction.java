/*
 * Queries the phone rows of the device contact book for display name and number, sorted by name,
 * and turns each row into a Contact. execute wraps that list in a successful result, and the
 * static readPhoneContacts can also be called directly by any code holding a Context.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device contact book (name and phone of every contact with a number); no server call.
 */
public class LoadPhoneContactBookAction extends Action<RestActionResult<LoadAvailableContactsResponse>> {

    protected Context context;

    @Override
    protected RestActionResult<LoadAvailableContactsResponse> execute() {
        LoadAvailableContactsResponse response = new LoadAvailableContactsResponse();
        response.contacts = readPhoneContacts(context);
        return new RestActionResult<>(response);
    }

    /**
     * Each phone row becomes its own Contact, so a person with two numbers appears twice. Column 0
     * is the name and column 1 the number, following the projection order.
     */
    public static List<Contact> readPhoneContacts(Context context) {
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor returns the empty list. Otherwise the finally block closes the cursor even
        // if reading a row throws.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1), null));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
