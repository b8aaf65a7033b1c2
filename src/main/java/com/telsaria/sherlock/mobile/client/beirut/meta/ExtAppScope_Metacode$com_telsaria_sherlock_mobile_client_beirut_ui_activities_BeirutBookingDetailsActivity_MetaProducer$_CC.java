/*
 * Static helper that calls getInstance on the given BeirutBookingDetailsActivity producer and
 * returns that instance typed as the base BookingDetailsActivity; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer$_CC {
    public static BookingDetailsActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
