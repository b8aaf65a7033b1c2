// Stand-in for Stripe's Stripe client (the Stripe SDK is served but its resources don't link here, and the real
// client talks to Stripe's servers). Like any billing stand-in it declines the card, unless a test has called
// setCardsAccepted(true); then it makes a payment method for the card. The answer arrives on the main thread.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.UUID;

public class Stripe {
    private static volatile boolean cardsAccepted;

    private final String publishableKey;

    /**
     * context and stripeAccountId are ignored here, while Stripe's client sends the account id so
     * that calls act for a connected account.
     */
    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
    }

    /** For tests only: whether cards are accepted (declined by default). */
    public static void setCardsAccepted(boolean accepted) {
        cardsAccepted = accepted;
    }

    public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback) {
        boolean accepted = cardsAccepted && publishableKey != null && params.card.number != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accepted) {
                callback.onSuccess(new PaymentMethod("pm_" + UUID.randomUUID().toString().replace("-", "")));
            } else {
                callback.onError(new Exception("Your card was declined."));
            }
        });
    }
}
