/*
 * Injects the database manager into a ConfirmSurveyAction from the application scope through the
 * Jeta inject interface. This happens only when the scope is assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ConfirmSurveyAction_Metacode implements Metacode<ConfirmSurveyAction>, InjectMetacode<ConfirmSurveyAction> {

    @Override
    public Class<ConfirmSurveyAction> getMasterClass() {
        return ConfirmSurveyAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ConfirmSurveyAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            // execute reads this manager only after an OK response, to update the booking row.
            master.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
