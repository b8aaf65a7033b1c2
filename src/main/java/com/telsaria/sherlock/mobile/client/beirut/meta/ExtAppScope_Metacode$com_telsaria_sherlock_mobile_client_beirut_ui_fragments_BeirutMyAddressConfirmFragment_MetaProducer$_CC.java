/*
 * Static helper that calls getInstance on the given BeirutMyAddressConfirmFragment producer and
 * returns the Beirut fragment typed as the base MyAddressConfirmFragment; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer$_CC {
    public static MyAddressConfirmFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer _this) {
        return _this.getInstance();
    }
}
