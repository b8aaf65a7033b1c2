/*
 * Producer that ActivityScope uses to build ChinaDialogFragmentDelegator instances. Each
 * getInstance call returns a new delegator bound to the scope given to the producer's constructor,
 * and isImplemented always reports true.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class ChinaDialogFragmentDelegator_Metacode implements Metacode<ChinaDialogFragmentDelegator> {
  @Override
  public Class<ChinaDialogFragmentDelegator> getMasterClass() {
    return ChinaDialogFragmentDelegator.class;
  }

  public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer {
    /**
     * Shared by every delegator that this producer creates.
     */
    public ActivityScope __scope__;

    public MetaProducerImpl(ActivityScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends ChinaDialogFragmentDelegator> getEntityClass() {
      return ChinaDialogFragmentDelegator.class;
    }

    @Override
    public ChinaDialogFragmentDelegator getInstance() {
      // There is no caching, so two calls yield two distinct delegators.
      return new ChinaDialogFragmentDelegator(__scope__);
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
