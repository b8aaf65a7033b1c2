/*
 * Jeta metacode that binds the Beirut stop-list fragment to ExtAppScope. getMasterClass names the
 * fragment class, and the nested producer is constructed with the scope, reports itself as
 * implemented and builds fragments.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import org.brooth.jeta.Metacode;

public class BeirutBookingDetailsStopListFragment_Metacode implements Metacode<BeirutBookingDetailsStopListFragment> {
  
  @Override
  public Class<BeirutBookingDetailsStopListFragment> getMasterClass() {
    return BeirutBookingDetailsStopListFragment.class;
  }
  
  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer {
    public com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__;
    
    public MetaProducerImpl(com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutBookingDetailsStopListFragment> getEntityClass() {
      return BeirutBookingDetailsStopListFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      // The method returns true, declaring that this producer supplies instances.
      return true;
    }
    
    @Override
    public BeirutBookingDetailsStopListFragment getInstance() {
      // Each call creates a new fragment with the no-argument constructor, and nothing is cached
      // or reused between calls.
      BeirutBookingDetailsStopListFragment __instance__ = new BeirutBookingDetailsStopListFragment();
      return __instance__;
    }
  }
}
