/*
 * Jeta metacode for the Beirut delivery contact modal. getMasterClass reports the fragment class,
 * and MetaProducerImpl holds the ExtAppScope it was built with, declares itself implemented and
 * hands out fragments.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutDeliveryStopContactModalFragment_Metacode implements Metacode<BeirutDeliveryStopContactModalFragment> {
  
  @Override
  public Class<BeirutDeliveryStopContactModalFragment> getMasterClass() {
    return BeirutDeliveryStopContactModalFragment.class;
  }
  
  public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_MetaProducer {
    public ExtAppScope __scope__;
    
    public MetaProducerImpl(ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutDeliveryStopContactModalFragment> getEntityClass() {
      // Returns the concrete fragment class itself, the same class that getMasterClass reports.
      return BeirutDeliveryStopContactModalFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      return true;
    }
    
    @Override
    public BeirutDeliveryStopContactModalFragment getInstance() {
      // Each getInstance call creates a fresh fragment through the no-argument constructor, so
      // callers never share an instance.
      BeirutDeliveryStopContactModalFragment __instance__ = new BeirutDeliveryStopContactModalFragment();
      return __instance__;
    }
  }
}
