/*
 * Jeta metacode for the Beirut select-address header fragment. getMasterClass reports the fragment
 * class, and the nested producer, constructed with an ExtAppScope, declares itself implemented and
 * creates fragments when asked.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import org.brooth.jeta.Metacode;

public class BeirutSelectAddressStopListHeaderFragment_Metacode implements Metacode<BeirutSelectAddressStopListHeaderFragment> {
  
  @Override
  public Class<BeirutSelectAddressStopListHeaderFragment> getMasterClass() {
    return BeirutSelectAddressStopListHeaderFragment.class;
  }
  
  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer {
    /**
     * The scope is public and set only by the constructor.
     */
    public com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__;
    
    public MetaProducerImpl(com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutSelectAddressStopListHeaderFragment> getEntityClass() {
      return BeirutSelectAddressStopListHeaderFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      // The method returns true, marking this producer as able to supply instances.
      return true;
    }
    
    @Override
    public BeirutSelectAddressStopListHeaderFragment getInstance() {
      // Each call constructs an independent fragment with no arguments, with no caching between
      // calls.
      BeirutSelectAddressStopListHeaderFragment __instance__ = new BeirutSelectAddressStopListHeaderFragment();
      return __instance__;
    }
  }
}
