// Stand-in for Stripe's ApiResultCallback (the Stripe SDK is served but its resources don't link here).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
