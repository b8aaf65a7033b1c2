/*
 * Adds an automatic relogin-and-retry step to REST calls whose reply says the retail or corporate
 * account is on hold or invalid. execute(RestManager) runs the subclass request, and a normal
 * reply is returned unchanged. An on-hold reply takes the shared C.monitors.reloginLock, runs the
 * matching relogin action once per instance, and retries the request if relogin succeeded and the
 * login key is present. On failure it publishes a ReloginFailedMessage on the bus and returns
 * null.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

/**
 * prefs and logger here hide the same-named fields of SecurityRestAction; they are separate fields
 * filled by separate metacode.
 */
public abstract class ClientRestAction<T extends BaseResponse> extends SecurityRestAction<T> {

    /**
     * null means no relogin has run on this instance yet; once set, it stays set, so relogin runs
     * at most once per instance.
     */
    private volatile Boolean reloginSuccess;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EventBus bus;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Log
    protected Logger logger;

    @Override
    protected T execute(RestManager rest) throws RestError {
        // The injected RestManager must be a ClientRestManager, or this cast throws
        // ClassCastException.
        ClientRestManager cr = (ClientRestManager) rest;
        T result = execute(cr);
        // A null reply skips the on-hold checks, because they read result.status.
        if (result == null) {
            return null;
        }
        if (isRetailOnHoldResponse(result) || isCorporateOnHoldResponse(result)) {
            // If another thread holds the relogin lock, this call does not wait and returns null.
            if (C.monitors.reloginLock.tryLock()) {
                RestActionResult<ReloginResponse> reloginResult = null;
                try {
                    if (reloginSuccess == null) {
                        // Only INVALID_RETAIL_REQUEST picks the retail relogin; every corporate
                        // on-hold status (invalid corporate request, account, user or PIN on hold)
                        // picks the corporate one.
                        if (result.status == ResponseStatus.INVALID_RETAIL_REQUEST) {
                            reloginResult = executeAction(ReloginRetailAction.newInstance());
                        } else {
                            reloginResult = executeAction(ReloginCorporateAction.newInstance());
                        }
                        // A relogin network error is rethrown out of execute, and the finally
                        // block still releases the lock.
                        if (reloginResult.networkError != null) {
                            throw reloginResult.networkError;
                        }
                        // Success needs a successful result, a non-null body and hasProblems
                        // false; a body with hasProblems true counts as failure.
                        reloginSuccess = reloginResult.isSuccessful()
                                && reloginResult.value != null
                                && !reloginResult.value.hasProblems;
                    }
                    // The retry recurses through execute(rest) while this thread still holds the
                    // lock. Because reloginSuccess is already set and no relogin ran in that call,
                    // a second on-hold reply ends in the failure branch instead of another retry.
                    if (reloginResult != null && reloginSuccess && (isRetailReloggined(result) || isCorporateReloggined(result))) {
                        return execute(rest);
                    } else {
                        logger.e("Relogin failed");
                        // A message is sent only when relogin ran and returned a body. Its id is
                        // C.context.ACCOUNT_ON_HOLD and its topic is the server's errorMessage.
                        if (reloginResult != null && reloginResult.value != null) {
                            bus.publish(new ReloginFailedMessage(reloginResult.value.invalidCustomerType, C.context.ACCOUNT_ON_HOLD, reloginResult.value.errorMessage));
                        }
                        return null;
                    }
                } finally {
                    C.monitors.reloginLock.unlock();
                }
            } else {
                // Skips relogin while another thread is relogging in.
                return null;
            }
        } else {
            return result;
        }
    }

    private boolean isRetailOnHoldResponse(T response) {
        return response.status == ResponseStatus.INVALID_RETAIL_REQUEST;
    }

    private boolean isCorporateOnHoldResponse(T response) {
        return response.status == ResponseStatus.INVALID_CORPORATE_REQUEST
                || response.status == ResponseStatus.ACCOUNT_ON_HOLD
                || response.status == ResponseStatus.USER_ON_HOLD
                || response.status == ResponseStatus.PIN_ON_HOLD;
    }

    /**
     * Only checks that the key exists, not its value. For example, status INVALID_RETAIL_REQUEST
     * with LOGGED_IN_RETAIL stored returns true, but a corporate status with that key returns
     * false.
     */
    private boolean isRetailReloggined(T response) {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")
                && isRetailOnHoldResponse(response);
    }

    private boolean isCorporateReloggined(T response) {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE")
                && isCorporateOnHoldResponse(response);
    }

    /**
     * The actual request made by each subclass; returning null bypasses all relogin handling.
     */
    protected abstract T execute(ClientRestManager rest) throws RestError;

    /**
     * Bus message saying which customer type failed to relog in; id and topic go straight to
     * BaseMessage.
     */
    public static class ReloginFailedMessage extends BaseMessage {

        public CustomerType invalidCustomerType;

        public ReloginFailedMessage(CustomerType invalidCustomerType, int id, String topic) {
            super(id, topic);
            this.invalidCustomerType = invalidCustomerType;
        }
    }
}
