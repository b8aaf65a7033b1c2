package com.telsaria.sherlock.mobile.client.rest;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class ClientOkHttpClient extends OkHttpClient {
    @Override
    public Call newCall(Request request) {
        //tag the request with the name of the calling thread
        Request.Builder builder = request.newBuilder();
        // The thread name becomes the request tag, so requests can be found or cancelled by the
        // thread that issued them.
        builder.tag(Thread.currentThread().getName());
        return super.newCall(builder.build());
    }
}
