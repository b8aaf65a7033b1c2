/*
 * Gives a GetCreditCardSettingsAction its DbManager when the scope is assignable to ChinaAppScope.
 * It casts the scope and takes the instance from its DbManager producer.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetCreditCardSettingsAction_Metacode
    implements Metacode<GetCreditCardSettingsAction>, InjectMetacode<GetCreditCardSettingsAction>
{
    public Class<GetCreditCardSettingsAction> getMasterClass() {
        return GetCreditCardSettingsAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final GetCreditCardSettingsAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * No static members need injection here.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
