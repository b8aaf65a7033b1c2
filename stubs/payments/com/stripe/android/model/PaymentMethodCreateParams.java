// Stand-in for Stripe's PaymentMethodCreateParams (the Stripe SDK is served but its resources don't link here): the
// card a payment method is made from.
package com.stripe.android.model;

import java.util.Set;

public class PaymentMethodCreateParams {
    public final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }

    public static class Card {
        public final String number;
        public final Integer expiryMonth;
        public final Integer expiryYear;
        public final String cvc;

        /**
         * token and attribution are dropped here, while Stripe's Card keeps them and sends them
         * with the request.
         */
        public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc, String token, Set<String> attribution) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }
    }
}
