/*
 * Jeta metacode for the Beirut address-details toolbar fragment. getMasterClass returns that
 * class, and the nested producer keeps the ExtAppScope from its constructor, reports that it is
 * implemented and instantiates the fragment.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutMyAddressDetailsToolbarFragment_Metacode implements Metacode<BeirutMyAddressDetailsToolbarFragment> {
  
  @Override
  public Class<BeirutMyAddressDetailsToolbarFragment> getMasterClass() {
    return BeirutMyAddressDetailsToolbarFragment.class;
  }
  
  public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_MetaProducer {
    /**
     * The field is public and assigned only in the constructor below.
     */
    public ExtAppScope __scope__;
    
    public MetaProducerImpl(ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutMyAddressDetailsToolbarFragment> getEntityClass() {
      return BeirutMyAddressDetailsToolbarFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      return true;
    }
    
    @Override
    public BeirutMyAddressDetailsToolbarFragment getInstance() {
      // Each call constructs a separate fragment with no arguments, so the producer supplies no
      // state to the new instance.
      BeirutMyAddressDetailsToolbarFragment __instance__ = new BeirutMyAddressDetailsToolbarFragment();
      return __instance__;
    }
  }
}
