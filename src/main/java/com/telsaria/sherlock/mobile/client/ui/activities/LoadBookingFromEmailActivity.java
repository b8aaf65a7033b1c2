/*
 * Handles a booking link opened from an email. The booking id is taken from the link's last path
 * segment, and the action comes from a keyword anywhere in the link. Both are passed, with a
 * pickup address type, to the main activity class injected by the metacode. The activity always
 * finishes straight away, whether or not the link could be read.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;

import java.util.UUID;

public class LoadBookingFromEmailActivity extends ChinaActivity {

    protected Logger logger;

    protected Class<? extends MainActivity> mainActivityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.v("onCreate()");
        Uri data = getIntent().getData();
        // A link without data or without a readable id starts nothing; the activity just closes.
        if (data != null) {
            UUID uuid = getUuidFromUri(data);
            if (uuid != null) {
                logger.i("Go to main activity");
                Intent intent = new Intent(this, mainActivityClass);
                intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                // The action extra is null when the link has none of the known keywords.
                intent.putExtra("LOAD_BOOKING_FROM_EMAIL", getBookingActionExtra(data));
                intent.putExtra("BOOKING_HISTORY_ITEM_ID", uuid);
                // If the main activity is already in the task, the activities above it are cleared
                // and it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Takes the last path segment as a UUID once the action is dropped; for example
     * ".../webportal/<uuid>/amend" becomes ".../webportal/<uuid>". An unparseable segment gives null.
     */
    private UUID getUuidFromUri(Uri data) {
        UUID uuid = null;
        String id = data.toString();
        // The action suffixes are stripped only from webportal links; for other links the last
        // segment is used as it is.
        if (id.contains("webportal")) {
            id = id.replace("/repeat", "").replace("/amend", "").replace("/cancel", "").replace("/return", "");
        }
        // String.split drops trailing empty strings, so "host/<uuid>/" still ends with the id.
        String[] s = id.split("/");
        try {
            uuid = UUID.fromString(s[s.length - 1]);
        } catch (RuntimeException e) {
            logger.e(e.getMessage());
        }
        return uuid;
    }

    /**
     * Keywords are checked in this order and the first match wins, so a link that contains both
     * "repeat" and "cancel" gives REPEAT_BOOKING_ACTION.
     */
    private String getBookingActionExtra(Uri data) {
        String intentExtra = null;
        String url = data.toString();
        if (url.contains("repeat"))
            intentExtra = "REPEAT_BOOKING_ACTION";
        else if (url.contains("amend"))
            intentExtra = "AMEND_BOOKING_ACTION";
        else if (url.contains("cancel"))
            intentExtra = "CANCEL_BOOKING_ACTION";
        else if (url.contains("return"))
            intentExtra = "RETURN_BOOKING_ACTION";
        return intentExtra;
    }
}
