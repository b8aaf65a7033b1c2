/*
 * Static helper that forwards to getInstance on the given BeirutHistoryItemActivity producer and
 * returns the result widened to HistoryItemActivity; a null _this throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer$_CC {
    public static HistoryItemActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
