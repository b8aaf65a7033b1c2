/*
 * Sets the fragment's logger under a fixed name and copies its address field into and out of a
 * Bundle under one key. Because newInstance keeps the address only in a field, this copy is what
 * carries it across the fragment being recreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RemoveFavoriteAddressConfirmModalFragment_Metacode
        implements Metacode<RemoveFavoriteAddressConfirmModalFragment>
            , LogMetacode<RemoveFavoriteAddressConfirmModalFragment>
            , RetainMetacode<RemoveFavoriteAddressConfirmModalFragment> {

    @Override
    public Class<RemoveFavoriteAddressConfirmModalFragment> getMasterClass() {
        return RemoveFavoriteAddressConfirmModalFragment.class;
    }

    @Override
    public void applyLogger(RemoveFavoriteAddressConfirmModalFragment master,
                            NamedLoggerProvider<?> provider) {
        // The logger name is fixed text and does not depend on the runtime class.
        master.logger = (Logger) provider.get(
                "RemoveFavoriteAddressConfirmModalFragment");
    }

    @Override
    public void applySaveRetains(RemoveFavoriteAddressConfirmModalFragment master, Bundle bundle) {
        // Saving and restoring use the same key. On restore, a bundle without that key leaves
        // address null.
        bundle.putSerializable("RemoveFavoriteAddressConfirmModalFragment_address", master.address);
    }

    @Override
    public void applyRestoreRetains(RemoveFavoriteAddressConfirmModalFragment master, Bundle bundle) {
        master.address = (FavouriteAddress) bundle.getSerializable("RemoveFavoriteAddressConfirmModalFragment_address");
    }
}
