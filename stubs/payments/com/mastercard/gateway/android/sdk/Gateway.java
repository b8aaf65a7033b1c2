// Stand-in for the Mastercard gateway SDK's Gateway (not served; the real one sends the card to the gateway's
// servers). Like any billing stand-in it declines the card, unless a test has called setCardsAccepted(true); then
// the session is updated with the card. The answer arrives on the main thread.
package com.mastercard.gateway.android.sdk;

import android.os.Handler;
import android.os.Looper;

public class Gateway {
    public enum Region {
        EUROPE
    }

    private static volatile boolean cardsAccepted;

    private Region region;
    private String merchantId;

    /** For tests only: whether cards are accepted (declined by default). */
    public static void setCardsAccepted(boolean accepted) {
        cardsAccepted = accepted;
    }

    public Gateway setRegion(Region region) {
        this.region = region;
        return this;
    }

    public Gateway setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public void updateSession(String sessionId, String apiVersion, String gatewayUrl, GatewayMap request, GatewayCallback callback) {
        boolean accepted = cardsAccepted && region != null && merchantId != null && sessionId != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accepted) {
                GatewayMap response = new GatewayMap();
                response.putAll(request);
                response.set("merchant", merchantId).set("session.id", sessionId).set("session.updateStatus", "SUCCESSFUL");
                callback.onSuccess(response);
            } else {
                callback.onError(new Exception("Card declined"));
            }
        });
    }
}
