/*
 * Jeta metacode that pairs the Beirut address-confirmation fragment with ExtAppScope. Its producer
 * stores the scope passed to its constructor, reports that it is implemented and creates fragments
 * on demand.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import org.brooth.jeta.Metacode;

public class BeirutMyAddressConfirmFragment_Metacode implements Metacode<BeirutMyAddressConfirmFragment> {
  
  @Override
  public Class<BeirutMyAddressConfirmFragment> getMasterClass() {
    return BeirutMyAddressConfirmFragment.class;
  }
  
  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer {
    public com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__;
    
    public MetaProducerImpl(com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutMyAddressConfirmFragment> getEntityClass() {
      // The entity class and the master class are the same concrete fragment type.
      return BeirutMyAddressConfirmFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      return true;
    }
    
    @Override
    public BeirutMyAddressConfirmFragment getInstance() {
      // There is no reuse: every request yields a newly constructed fragment, built with no
      // arguments.
      BeirutMyAddressConfirmFragment __instance__ = new BeirutMyAddressConfirmFragment();
      return __instance__;
    }
  }
}
