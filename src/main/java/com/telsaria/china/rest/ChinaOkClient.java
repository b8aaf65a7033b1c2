/*
 * Retrofit client over OkHttp that keeps the OkHttpClient reachable, so RestManager can cancel its
 * calls by tag.
 */
package com.telsaria.china.rest;

import com.squareup.okhttp.OkHttpClient;

import retrofit.client.OkClient;

public class ChinaOkClient extends OkClient {

    protected OkHttpClient client;

    public ChinaOkClient(OkHttpClient client) {
        super(client);
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
