// Stand-in for the Mastercard gateway SDK's GatewayCallback (the SDK is not served).
package com.mastercard.gateway.android.sdk;

public interface GatewayCallback {
    void onSuccess(GatewayMap response);

    void onError(Throwable throwable);
}
