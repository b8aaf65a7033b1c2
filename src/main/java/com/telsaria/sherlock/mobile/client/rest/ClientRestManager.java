/*
 * Gives the app a REST client whose endpoint is the stored working server URI with "/sherbook"
 * appended, and moves that endpoint when an OnServerUriChangedEvent arrives. The static prefs
 * field feeds both getLoggedUri and the change handler. Closing connections and reading or
 * clearing cookies all go through the first interceptor of the wrapped OkHttp client.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.SharedPreferences;

import com.google.common.base.Objects;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.ChinaOkClient;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.sherlock.mobile.client.app.utils.RestHelper;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import java.net.HttpCookie;
import java.util.List;

import retrofit.converter.Converter;

public class ClientRestManager extends RestManager {

    static SharedPreferences prefs;

    static {
        // Class initialisation runs this before any constructor, so preferences set by static
        // injection are in place before the default constructor's getLoggedUri call reads them.
        MetaHelper.injectStatic(ClientRestManager.class);
    }

    public ClientRestManager() {
        super(getLoggedUri());
    }

    public ClientRestManager(String endpoint, Converter converter) {
        super(endpoint, converter);
    }

    protected void onServerUriChangedEvent(SettingsActivity.OnServerUriChangedEvent event) {
        String newValue = event.getServerUri();
        // Example: for "a;b", if "a" cannot be formatted and "b" formats to X, the new endpoint
        // becomes X + "/sherbook".
        String[] newValues = newValue.split(";");
        // the first value that can be formatted wins; null if none can
        for (String anotherValue : newValues) {
            newValue = RestHelper.formatServerUri(anotherValue);
            if (newValue != null) {
                break;
            }
        }

        if (newValue == null) {
            logger.w("New servers URI is wrong!");
            return;
        }

        String uri = newValue + "/sherbook";
        if (Objects.equal(uri, ClientRestManager.getLoggedUri())) {
            return;
        }

        logger.d("applying new server uri. was: '%s', new: '%s'", ClientRestManager.getLoggedUri(), uri);

        // The raw semicolon-separated value from the event is saved here, not the formatted URI.
        prefs.edit().putString("WORKING_SERVER_URI", event.getServerUri()).apply();
        setEndpoint(uri);
    }

    @Override
    public void closeConnections(Object tag) {
        getOkHttpClientInterceptor().closeConnections(tag);
    }

    @Override
    public void closeActiveConnections() {
        getOkHttpClientInterceptor().closeActiveConnections();
    }

    public ChinaOkHttpClientInterceptor getOkHttpClientInterceptor() {
        // Requires the wrapped client to be a ChinaOkClient whose first interceptor is a
        // ChinaOkHttpClientInterceptor; otherwise the cast throws ClassCastException, or get(0)
        // throws when there are no interceptors.
        return (ChinaOkHttpClientInterceptor) ((ChinaOkClient) client)
                .getClient().interceptors().get(0);
    }

    public void clearCookies() {
        getOkHttpClientInterceptor().clearCookies();
    }

    public List<HttpCookie> getCookies() {
        return getOkHttpClientInterceptor().getCookies();
    }

    public ClientRestManager create(SerializeExclusionPlan plan) throws RestNetworkError {
        return new ClientRestManager(getLoggedUri(), new JsonManagerConverter(plan));
    }

    public static String getLoggedUri() {
        String workingUri = RestHelper.getWorkingUri(prefs);
        if (workingUri == null) {
            // When no working URI is stored, this literal becomes the endpoint.
            return "Stub!";
        }

        return workingUri + "/sherbook";
    }
}
