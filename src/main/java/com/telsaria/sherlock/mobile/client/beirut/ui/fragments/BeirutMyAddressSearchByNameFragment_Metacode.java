/*
 * Jeta metacode for the Beirut search-by-name fragment. getMasterClass returns the fragment class,
 * and the nested producer is built around an ExtAppScope, reports itself as implemented and
 * supplies instances.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import org.brooth.jeta.Metacode;

public class BeirutMyAddressSearchByNameFragment_Metacode implements Metacode<BeirutMyAddressSearchByNameFragment> {
  
  @Override
  public Class<BeirutMyAddressSearchByNameFragment> getMasterClass() {
    return BeirutMyAddressSearchByNameFragment.class;
  }
  
  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_MetaProducer {
    public com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__;
    
    public MetaProducerImpl(com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutMyAddressSearchByNameFragment> getEntityClass() {
      return BeirutMyAddressSearchByNameFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      // The method returns true, declaring that this producer can create the fragment.
      return true;
    }
    
    @Override
    public BeirutMyAddressSearchByNameFragment getInstance() {
      // Every call returns a brand-new fragment made by the no-argument constructor, so no
      // instance is shared between callers.
      BeirutMyAddressSearchByNameFragment __instance__ = new BeirutMyAddressSearchByNameFragment();
      return __instance__;
    }
  }
}
