/*
 * Builds OkHttp clients whose connect and read timeouts come from preferences and whose cookies
 * live in one in-memory store shared by every provider in the process.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.SharedPreferences;

import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class ClientOkHttpRestClientProvider extends OkHttpRestClientProvider {
    protected static final CookieManager inMemoryCookieManager
            = new CookieManager(new ClientCookieStore(), CookiePolicy.ACCEPT_ALL);

    protected SharedPreferences prefs;

    @Override
    public OkHttpClient getOkHttpClient() {
        // HTTP_TIMEOUT is in seconds and falls back to 30; prefs must be injected before this
        // call.
        return getOkHttpClient(prefs.getInt("HTTP_TIMEOUT", 30), TimeUnit.SECONDS);
    }

    public OkHttpClient getOkHttpClient(int connectTimeout, TimeUnit unit) {
        OkHttpClient okHttpClient = super.getOkHttpClient();
        okHttpClient.setConnectTimeout(connectTimeout, unit);
        okHttpClient.setCookieHandler(inMemoryCookieManager);
        // The read timeout reuses the connect value, so the default 30 seconds applies to both.
        okHttpClient.setReadTimeout(connectTimeout, unit);
        return okHttpClient;
    }

    @Override
    protected OkHttpClient createOkHttpClient() {
        return new ClientOkHttpClient();
    }
}
