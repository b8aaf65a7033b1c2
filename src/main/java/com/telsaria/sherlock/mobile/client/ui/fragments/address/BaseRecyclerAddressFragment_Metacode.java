/*
 * Gives BaseRecyclerAddressFragment its logger and saves and restores its two enum fields through
 * a Bundle, so the customer type and search type survive when the fragment is recreated. The keys
 * written in applySaveRetains must match those read in applyRestoreRetains. A key that is missing
 * on restore reads back as null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseRecyclerAddressFragment_Metacode implements Metacode<BaseRecyclerAddressFragment>,
        LogMetacode<BaseRecyclerAddressFragment>,
        RetainMetacode<BaseRecyclerAddressFragment> {
  @Override
  public Class<BaseRecyclerAddressFragment> getMasterClass() {
    return BaseRecyclerAddressFragment.class;
  }

  @Override
  public void applyLogger(BaseRecyclerAddressFragment master, NamedLoggerProvider<?> loggerProvider) {
    // The logger tag is a fixed string, so it does not follow any renaming of the class.
    master.logger = (Logger) loggerProvider.get("BaseRecyclerAddressFragment");
  }

  @Override
  public void applySaveRetains(BaseRecyclerAddressFragment master, Bundle bundle) {
    // Both enums are stored as Serializable. A null field is stored as null and restored as null.
    bundle.putSerializable("BaseRecyclerAddressFragment_addressSearchType", master.addressSearchType);
    bundle.putSerializable("BaseRecyclerAddressFragment_customerType", master.customerType);
  }

  @Override
  public void applyRestoreRetains(BaseRecyclerAddressFragment master, Bundle bundle) {
    // The casts depend on each key holding the same enum type that was saved under it.
    master.addressSearchType = (AddressSearchType) bundle.getSerializable("BaseRecyclerAddressFragment_addressSearchType");
    master.customerType = (CustomerType) bundle.getSerializable("BaseRecyclerAddressFragment_customerType");
  }
}
