/*
 * Gives ReferenceOptionAdapter a logger named after the class and keeps its customerType and
 * currentValue across a saved state Bundle; filterQuery and the option list are not written.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReferenceOptionAdapter_Metacode implements Metacode<ReferenceOptionAdapter>,
        LogMetacode<ReferenceOptionAdapter>, RetainMetacode<ReferenceOptionAdapter> {

    @Override
    public Class<ReferenceOptionAdapter> getMasterClass() {
        return ReferenceOptionAdapter.class;
    }

    @Override
    public void applyLogger(ReferenceOptionAdapter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ReferenceOptionAdapter");
    }

    @Override
    public void applySaveRetains(ReferenceOptionAdapter master, Bundle state) {
        // Keys carry the class name as a prefix to keep them apart from other entries in the same
        // Bundle; save and restore must use identical keys.
        state.putSerializable("ReferenceOptionAdapter_customerType", master.customerType);
        state.putString("ReferenceOptionAdapter_currentValue", master.currentValue);
    }

    @Override
    public void applyRestoreRetains(ReferenceOptionAdapter master, Bundle state) {
        // A missing key yields null for both fields.
        master.customerType = (CustomerType) state.getSerializable("ReferenceOptionAdapter_customerType");
        master.currentValue = state.getString("ReferenceOptionAdapter_currentValue");
    }
}
