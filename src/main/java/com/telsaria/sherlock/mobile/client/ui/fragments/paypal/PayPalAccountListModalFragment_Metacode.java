/*
 * Gives the PayPal list fragment its named logger and keeps its account list and payment type
 * across state saving by putting them into a Bundle and reading them back under matching keys.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PayPalAccountListModalFragment_Metacode implements Metacode<PayPalAccountListModalFragment>, LogMetacode<PayPalAccountListModalFragment>, RetainMetacode<PayPalAccountListModalFragment> {

    @Override
    public Class<PayPalAccountListModalFragment> getMasterClass() {
        return PayPalAccountListModalFragment.class;
    }

    @Override
    public void applyLogger(PayPalAccountListModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // Looks the logger up by the fragment's class name and casts it to the app's Logger type.
        master.logger = (Logger) loggerProvider.get("PayPalAccountListModalFragment");
    }

    @Override
    public void applySaveRetains(PayPalAccountListModalFragment master, Bundle Bundle) {
        // Works because the accounts field is an ArrayList, which is Serializable.
        Bundle.putSerializable("PayPalAccountListModalFragment_accounts", master.accounts);
        Bundle.putSerializable("PayPalAccountListModalFragment_paymentType", master.paymentType);
    }

    @Override
    public void applyRestoreRetains(PayPalAccountListModalFragment master, Bundle Bundle) {
        // Each key must match the one written in applySaveRetains; an absent key restores null.
        master.accounts = (ArrayList) Bundle.getSerializable("PayPalAccountListModalFragment_accounts");
        master.paymentType = (PaymentType) Bundle.getSerializable("PayPalAccountListModalFragment_paymentType");
    }
}
