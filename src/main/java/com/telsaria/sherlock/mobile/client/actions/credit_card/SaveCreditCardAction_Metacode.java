/*
 * Injects the Android Context into SaveCreditCardAction's context field when the active scope is
 * the application scope, and reports SaveCreditCardAction as the class it serves.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveCreditCardAction_Metacode implements Metacode<SaveCreditCardAction>, InjectMetacode<SaveCreditCardAction> {
    @Override
    public Class<SaveCreditCardAction> getMasterClass() {
        return SaveCreditCardAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SaveCreditCardAction master) {
        // Under any other scope the field is left untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
