/*
 * Static helper that calls getInstance on the given BeirutNavigationMenuFragment producer and
 * returns the Beirut fragment typed as the base NavigationMenuFragment; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer$_CC {
    public static NavigationMenuFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer _this) {
        return _this.getInstance();
    }
}
