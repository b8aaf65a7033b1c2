/*
 * Static helper that calls getInstance on the given BeirutBookingDetailsStopListFragment producer
 * and returns the Beirut instance typed as the base BookingDetailsStopListFragment; a null _this
 * throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer$_CC {
    public static BookingDetailsStopListFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer _this) {
        return _this.getInstance();
    }
}
