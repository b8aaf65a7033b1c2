/*
 * Runs a REST request and turns its outcome or error into a RestActionResult, trying other
 * configured server URIs when the server seems unreachable. execute calls the subclass's
 * execute(RestManager). Network errors and server codes from 502 up go to processRestError, lower
 * server codes go to processRestServerError, and any other RestError becomes an
 * IllegalStateException. processRestError switches the shared RestManager endpoint across the
 * listed URIs only while the device reports a connected network.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.RestHelper;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import retrofit.RetrofitError;

public abstract class SecurityRestAction<T> extends Action<RestActionResult<T>> {

    /**
     * Threshold for treating a server reply as unreachable: 503 triggers failover, while 500 goes
     * to processRestServerError.
     */
    protected static final int SERVER_ERROR_RESPONSE_CODE = 502;

    @Inject
    protected RestManager rest;

    @Inject
    protected Application app;

    @Inject
    protected SharedPreferences prefs;

    @Log
    protected Logger logger;

    @Override
    protected final RestActionResult<T> execute() {
        try {
            // execute is final, so subclasses only supply execute(RestManager) and always get this
            // error mapping.
            return new RestActionResult<T>(execute(rest));
        } catch (RestServerError ex) {
            if (ex.getResponseCode() >= SERVER_ERROR_RESPONSE_CODE) {
                return processRestError(ex);
            } else {
                return processRestServerError(ex);
            }
        } catch (RestNetworkError ex) {
            return processRestError(ex);
        } catch (RestError ex) {
            throw new IllegalStateException(getRestErrorMessage(ex));
        }
    }

    protected abstract T execute(RestManager r) throws RestError;

    protected RestActionResult<T> processRestError(RestError ex) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active or connected network, failover is skipped and the original error is
        // wrapped.
        if (info != null && info.isConnected()) {
            logger.w("Connection established but server is unavailable. Trying other URLs.");

            // The preference holds semicolon-separated URIs, with the serverUri resource as the
            // default; "a;b" gives two candidates, tried in order.
            String serverUris = prefs.getString(app.getString(R.string.pref_server_uri_key), app.getString(R.string.serverUri));
            String[] uris = serverUris.split(";");
            String currentEndpoint = rest.getEndpoint();
            for (String u : uris) {
                String uri = RestHelper.formatServerUri(u);
                if (StringUtils.isNotBlank(uri)) {
                    // Saved before each attempt, even for a candidate equal to the current
                    // endpoint, so after a failed loop it holds the last non-blank candidate
                    // tried.
                    prefs.edit().putString("WORKING_SERVER_URI", uri).apply();
                    uri = uri + "/sherbook";
                    // The comparison uses the full path with "/sherbook", so the endpoint that
                    // just failed is not retried.
                    if (!currentEndpoint.equals(uri)) {
                        // This changes the shared RestManager, and the new endpoint stays in place
                        // whether or not this request succeeds.
                        rest.setEndpoint(uri);
                        try {
                            return new RestActionResult<T>(execute(rest));
                        } catch (RestNetworkError e) {
                            //ignore
                        } catch (RestServerError re) {
                            // Another 502-or-higher reply moves on to the next URI; a lower code
                            // ends the loop through processRestServerError.
                            if (re.getResponseCode() >= SERVER_ERROR_RESPONSE_CODE) {
                                //ignore
                            } else {
                                return processRestServerError(re);
                            }
                        } catch (RestError e) {
                            throw new IllegalStateException(getRestErrorMessage(e));
                        }
                    }
                }
            }
        }
        // Reached when every candidate failed or was skipped; the original error is returned, not
        // the last one seen.
        if (ex instanceof RestNetworkError) {
            return new RestActionResult<T>((RestNetworkError) ex);
        } else if (ex instanceof RestServerError) {
            return new RestActionResult<T>((RestServerError) ex);
        } else {
            throw new IllegalStateException(getRestErrorMessage(ex));
        }

    }

    private String getRestErrorMessage(RestError ex) {
        return "unhandled rest error " + ex.getClass().getCanonicalName();
    }

    protected RestActionResult<T> processRestServerError(RestServerError ex) {
        // A 432 reply whose cause is a RetrofitError returns its error body as the value, cast to
        // T without a check, instead of as an error.
        if (ex.getResponseCode() == 432 && ex.getCause() instanceof RetrofitError) {
            RetrofitError ce = (RetrofitError) ex.getCause();
            return new RestActionResult<T>((T) ce.getBody());
        } else {
            return new RestActionResult<T>(ex);
        }
    }
}
