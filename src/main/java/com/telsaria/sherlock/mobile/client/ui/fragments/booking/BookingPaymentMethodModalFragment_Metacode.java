/*
 * Supplies the fragment's logger, its retained state and its action executor. Save and restore
 * write the four factory-set fields as Serializable values under class-prefixed keys, and the keys
 * in both methods must stay identical or restored fields come back null. The executor is injected
 * only from a ChinaAppScope, and the fragment's card and PayPal handlers depend on it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BookingPaymentMethodModalFragment_Metacode implements Metacode<BookingPaymentMethodModalFragment>,
        LogMetacode<BookingPaymentMethodModalFragment>, RetainMetacode<BookingPaymentMethodModalFragment>,
        InjectMetacode<BookingPaymentMethodModalFragment> {

    @Override
    public Class<BookingPaymentMethodModalFragment> getMasterClass() {
        return BookingPaymentMethodModalFragment.class;
    }

    @Override
    public void applyLogger(BookingPaymentMethodModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the fragment's simple class name and cast to the framework
        // Logger type.
        master.logger = (Logger) provider.get("BookingPaymentMethodModalFragment");
    }

    @Override
    public void applySaveRetains(BookingPaymentMethodModalFragment master, Bundle bundle) {
        // The class-name prefix keeps these keys from clashing with other entries written to the
        // same bundle.
        bundle.putSerializable("BookingPaymentMethodModalFragment_job", master.job);
        bundle.putSerializable("BookingPaymentMethodModalFragment_creditCards", master.creditCards);
        bundle.putSerializable("BookingPaymentMethodModalFragment_paymentTypes", master.paymentTypes);
        bundle.putSerializable("BookingPaymentMethodModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(BookingPaymentMethodModalFragment master, Bundle bundle) {
        // Casts mirror the saved types. A missing key gives null, and the list casts are
        // unchecked, so a wrong element type shows up only when the list is used.
        master.job = (JobContext) bundle.getSerializable("BookingPaymentMethodModalFragment_job");
        master.creditCards = (ArrayList<CreditCardDto>) bundle.getSerializable("BookingPaymentMethodModalFragment_creditCards");
        master.paymentTypes = (ArrayList<PaymentType>) bundle.getSerializable("BookingPaymentMethodModalFragment_paymentTypes");
        master.customerType = (CustomerType) bundle.getSerializable("BookingPaymentMethodModalFragment_customerType");
    }

    @Override
    public void inject(final MetaScope<?> scope, final BookingPaymentMethodModalFragment master) {
        // Scopes that cannot be assigned to ChinaAppScope leave actionExecutor unset, and the
        // fragment would then fail on its first card or PayPal tap.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).
                    com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().
                    getInstance();
        }
    }

    /**
     * The fragment has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
