/*
 * Adds identifying headers to every Retrofit request: a User-Agent built from stored version data
 * and the device, the preferred languages, the feature list from resources, and a token when a
 * retail login is stored. User-Agent and Accept-Language are computed on first use and cached for
 * the life of the interceptor. The token is read again on each request.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

import java.util.Arrays;

import retrofit.RequestInterceptor;

public class ClientRequestInterceptor implements RequestInterceptor {
    protected String userAgent;
    private String acceptLanguage;

    protected SharedPreferences prefs;

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    protected Context context;

    public ClientRequestInterceptor() {
        MetaHelper.inject(this);
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", getUserAgent());
        request.addHeader("Accept-Language", getHttpAcceptLanguage());
        request.addHeader("API-FEATURES", concatSherbookFeatures(context.getResources().getStringArray(R.array.sherbook_features)));

        // Checking contains first means the token header is sent only once a login value has been
        // stored.
        if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")) {
            request.addHeader("token", encryptedPrefsProvider.getPrefs().getString("LOGGED_IN_RETAIL", ""));
        }
    }

    public String getUserAgent() {
        if (userAgent == null) {
            // Missing string prefs appear as the text null. With version name 2.1, code 40 and
            // build 7, the value starts 2.1(40)/7, followed by maker/model and Android/release.
            userAgent =  prefs.getString("APP_VERSION_NAME", null) + '(' +
                         prefs.getInt("APP_VERSION_CODE", 0) + ")/" +
                         prefs.getString("TEAMCITY_BUILD_NUMBER", null) + ' ' +
                         Build.MANUFACTURER + '/' + Build.MODEL + ' ' + "Android/" + Build.VERSION.RELEASE;
        }
        return userAgent;
    }

    protected String getHttpAcceptLanguage() {
        if (acceptLanguage == null) {
            acceptLanguage = AppUtils.getHttpAcceptLanguage('-');
        }
        return acceptLanguage;
    }

    protected String concatSherbookFeatures(String[] sherbookFeatures) {
        // Arrays.toString gives the form [a, b]; stripping brackets and all whitespace leaves a,b,
        // so whitespace inside a feature name is removed too.
        return Arrays.toString(sherbookFeatures).replaceAll("[\\[\\]\\s]","");
    }
}
