/*
 * Gives AddPaymentTypeAction a logger named after that class, taken from the provider and cast to
 * Logger.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddPaymentTypeAction_Metacode implements Metacode<AddPaymentTypeAction>, LogMetacode<AddPaymentTypeAction> {

    @Override
    public Class<AddPaymentTypeAction> getMasterClass() {
        return AddPaymentTypeAction.class;
    }

    @Override
    public void applyLogger(AddPaymentTypeAction object, NamedLoggerProvider<?> provider) {
        // The cast requires the provider to hand out Logger instances; any other type throws
        // ClassCastException.
        object.logger = (Logger)provider.get("AddPaymentTypeAction");
    }
}
