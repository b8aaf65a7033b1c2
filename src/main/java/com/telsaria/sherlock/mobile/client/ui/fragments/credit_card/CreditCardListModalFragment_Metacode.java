/*
 * Connects CreditCardListModalFragment's annotated fields to framework services. It names the
 * fragment's logger, saves and restores its three retained fields through a Bundle, and injects
 * its ActionExecutor from a ChinaAppScope. Save and restore use the same three keys, so the keys
 * must change together.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreditCardListModalFragment_Metacode implements Metacode<CreditCardListModalFragment>, LogMetacode<CreditCardListModalFragment>, RetainMetacode<CreditCardListModalFragment>, InjectMetacode<CreditCardListModalFragment> {

  public Class<CreditCardListModalFragment> getMasterClass() {
    return CreditCardListModalFragment.class;
  }

  public void applyLogger(CreditCardListModalFragment master, NamedLoggerProvider<?> provider) {
    master.logger = (com.telsaria.china.log.Logger) provider.get("CreditCardListModalFragment");
  }

  /**
   * All three fields are stored as Serializable, so PaymentType, CreditCardSettings and every
   * CreditCardDto in the list must serialize for the bundle to be written.
   */
  public void applySaveRetains(CreditCardListModalFragment master, Bundle out) {
    out.putSerializable("CreditCardListModalFragment_paymentType", master.paymentType);
    out.putSerializable("CreditCardListModalFragment_creditCardSettings", master.creditCardSettings);
    out.putSerializable("CreditCardListModalFragment_creditCards", master.creditCards);
  }

  /**
   * A missing key restores null. The ArrayList cast is unchecked, so an element of the wrong type
   * would only fail later, where that element is used.
   */
  public void applyRestoreRetains(CreditCardListModalFragment master, Bundle in) {
    master.paymentType = (com.telsaria.sherlock.mobile.client.orm.entity.PaymentType) in.getSerializable("CreditCardListModalFragment_paymentType");
    master.creditCardSettings = (com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings) in.getSerializable("CreditCardListModalFragment_creditCardSettings");
    master.creditCards = (ArrayList<com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto>) in.getSerializable("CreditCardListModalFragment_creditCards");
  }

  /**
   * A scope that is not assignable to ChinaAppScope leaves actionExecutor unchanged.
   */
  public void inject(final org.brooth.jeta.inject.MetaScope<?> scope,  final CreditCardListModalFragment master) {
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      master.actionExecutor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Does nothing, because no static field of this fragment is injected.
   */
  public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
  }
}
