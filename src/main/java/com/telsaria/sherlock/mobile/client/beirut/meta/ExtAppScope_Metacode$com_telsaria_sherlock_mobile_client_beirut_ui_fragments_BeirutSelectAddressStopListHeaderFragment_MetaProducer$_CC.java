/*
 * Static helper that forwards to getInstance on the given
 * BeirutSelectAddressStopListHeaderFragment producer and returns the Beirut fragment typed as the
 * base SelectAddressStopListHeaderFragment; a null _this throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer$_CC {
    public static SelectAddressStopListHeaderFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer _this) {
        return _this.getInstance();
    }
}
