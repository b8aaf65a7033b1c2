/*
 * Gives the fragment its logger and its ActionExecutor, and saves two of its fields across
 * re-creation. applySaveRetains writes favoriteBookings and customerType into the state Bundle as
 * Serializable values under keys prefixed with the class name. applyRestoreRetains reads them back
 * under the same keys, so the keys in both methods must stay identical. inject sets actionExecutor
 * only for a scope assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FavoriteBookingsListFragment_Metacode implements Metacode<FavoriteBookingsListFragment>, LogMetacode<FavoriteBookingsListFragment>, RetainMetacode<FavoriteBookingsListFragment>, InjectMetacode<FavoriteBookingsListFragment> {
    
    public Class<FavoriteBookingsListFragment> getMasterClass() {
        return FavoriteBookingsListFragment.class;
    }

    public void applyLogger(final FavoriteBookingsListFragment master, final NamedLoggerProvider<?> provider) {
        // The logger is fetched under the fixed name "FavoriteBookingsListFragment" and cast to
        // Logger, so the provider must return that type.
        master.logger = (Logger) provider.get("FavoriteBookingsListFragment");
    }

    public void applySaveRetains(final FavoriteBookingsListFragment master, final Bundle state) {
        state.putSerializable("FavoriteBookingsListFragment_favoriteBookings", master.favoriteBookings);
        state.putSerializable("FavoriteBookingsListFragment_customerType", master.customerType);
    }

    @SuppressWarnings("unchecked")
    public void applyRestoreRetains(final FavoriteBookingsListFragment master, final Bundle state) {
        // The cast is unchecked, hence the suppression. If a key is missing, getSerializable
        // returns null and that field is overwritten with null rather than keeping its current
        // value.
        master.favoriteBookings = (ArrayList<BookingDetails>) state.getSerializable("FavoriteBookingsListFragment_favoriteBookings");
        master.customerType = (CustomerType) state.getSerializable("FavoriteBookingsListFragment_customerType");
    }

    public void inject(final MetaScope<?> meta, final FavoriteBookingsListFragment master) {
        if (meta.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) meta;
            master.actionExecutor = metaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> meta) {
    }

}
