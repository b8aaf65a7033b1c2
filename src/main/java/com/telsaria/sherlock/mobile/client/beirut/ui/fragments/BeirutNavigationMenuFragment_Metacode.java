/*
 * Jeta metacode for the Beirut navigation menu fragment. getMasterClass names the class, and
 * MetaProducerImpl stores its ExtAppScope, declares itself implemented and builds fragments.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutNavigationMenuFragment_Metacode implements Metacode<BeirutNavigationMenuFragment> {
  
  @Override
  public Class<BeirutNavigationMenuFragment> getMasterClass() {
    return BeirutNavigationMenuFragment.class;
  }
  
  public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer {
    public ExtAppScope __scope__;
    
    public MetaProducerImpl(ExtAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public Class<? extends BeirutNavigationMenuFragment> getEntityClass() {
      // Returns the concrete class, the same one that getMasterClass reports.
      return BeirutNavigationMenuFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      return true;
    }
    
    @Override
    public BeirutNavigationMenuFragment getInstance() {
      // A new fragment is built on each call through the no-argument constructor.
      BeirutNavigationMenuFragment __instance__ = new BeirutNavigationMenuFragment();
      return __instance__;
    }
  }
}
