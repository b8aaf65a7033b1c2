// Stand-in for Stripe's PaymentMethod (the Stripe SDK is served but its resources don't link here).
package com.stripe.android.model;

public class PaymentMethod {
    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
