/*
 * Saves BaseModalFragment.customerType into a Bundle as a Serializable under one fixed key and
 * reads it back from the same key. A Bundle without that key restores customerType as null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class BaseModalFragment_Metacode implements Metacode<BaseModalFragment>,
        RetainMetacode<BaseModalFragment> {
    @Override
    public Class<BaseModalFragment> getMasterClass() {
        return BaseModalFragment.class;
    }

    @Override
    public void applySaveRetains(BaseModalFragment master, Bundle bundle) {
        bundle.putSerializable("BaseModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(BaseModalFragment master, Bundle bundle) {
        master.customerType = (CustomerType) bundle.getSerializable("BaseModalFragment_customerType");
    }
}
