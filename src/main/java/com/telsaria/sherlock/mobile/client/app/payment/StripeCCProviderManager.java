/*
 * Turns a booking's card into a Stripe PaymentMethod. confirmPayment first makes sure the Stripe
 * client exists, built from the card settings, then converts the card fields. The request result
 * goes to the caller's callback.
 */
package com.telsaria.sherlock.mobile.client.app.payment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import javax.annotation.Nullable;

public class StripeCCProviderManager {
    private Stripe stripe;

    /**
     * Creates the client only once per manager, so later calls keep the first key and account even
     * if different settings are passed.
     */
    private void init(String publicKey, @Nullable String accountId) {
        if (stripe == null) {
            stripe = new Stripe(MetaHelper.app(), publicKey, accountId);
        }
    }

    public void confirmPayment(CreditCardSettings ccSettings,
                               CreditCardDto bookingCreditCard,
                               ApiResultCallback<PaymentMethod> callback) {
        init(ccSettings.stripePublicKey, ccSettings.stripeAccount);
        // Expiry month and year arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException before Stripe is called. The last two constructor arguments are
        // left null.
        PaymentMethodCreateParams.Card card = new PaymentMethodCreateParams.Card(
                bookingCreditCard.number,
                Integer.parseInt(bookingCreditCard.expiryMonth),
                Integer.parseInt(bookingCreditCard.expiryYear),
                bookingCreditCard.securityNumber,
                null,
                null);
        stripe.createPaymentMethod(PaymentMethodCreateParams.create(card), callback);
    }
}
