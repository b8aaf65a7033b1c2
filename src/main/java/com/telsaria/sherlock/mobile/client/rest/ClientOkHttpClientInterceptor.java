/*
 * Adds headers before handing each request to the base interceptor. Every request gets the calling
 * thread's name as its tag and a JSON Content-Type, and requests to the registration paths also
 * get an X-API-Key signature. The signature is made from the HTTP method and an MD5 hex digest of
 * the body. That text is signed with HMAC-SHA256 under a key from encrypted preferences and
 * prefixed with a public key from the same store.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.util.Base64;

import com.google.common.collect.FluentIterable;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;

public class ClientOkHttpClientInterceptor extends ChinaOkHttpClientInterceptor {

    private static final String API_KEY_HEADER_NAME = "X-API-Key";

    /**
     * Matched as substrings of the full URL, so host and query parts do not matter. A URL with the
     * callback path matches two entries but still gets the header only once.
     */
    private static final FluentIterable<String> HMAC_SIGNED_REQUEST_URLS = FluentIterable.of("/registration/new",
                                                                                            "/registration/password",
                                                                                            "/registration/password/callback");
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    public ClientOkHttpClientInterceptor() {
        MetaHelper.inject(this);
    }

    @Override
    protected Response process(Interceptor.Chain chain, Request request) throws IOException {
        Request.Builder builder = request.newBuilder();
        builder.tag(Thread.currentThread().getName());
        // Tag the request with the name of the calling thread
        builder.addHeader("Content-Type", "application/json");

        if (HMAC_SIGNED_REQUEST_URLS.anyMatch(request.urlString()::contains)) {
            builder.addHeader(API_KEY_HEADER_NAME, getAPIKeyHeaderValue(request));
        }

        return super.process(chain, builder.build());
    }

    private String getAPIKeyHeaderValue(Request request) {
        String bodyInString = bodyToString(request);
        String httpMethod = request.method();

        String publicKey = encryptedPrefsProvider.getPrefs().getString("SHERBOOK_PUBLIC_KEY", "");
        String privateKey = encryptedPrefsProvider.getPrefs().getString("SHERBOOK_AUTHENTICATION_TOKEN", "");

        try {
            // The signed text is the method and the body digest joined by a colon, for example
            // POST, a colon, then the 32-character hex digest of the JSON body.
            String signedText = String.format("%s:%s", httpMethod, MD5(bodyInString));
            String result = HMACSHA256(signedText, privateKey);
            // Base64.DEFAULT ends its output with a line break, which trim removes so the header
            // value stays on one line.
            return String.format("%s:%s", publicKey, result).trim();
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            // Crypto or key-decoding failures are logged and yield an empty header value instead
            // of aborting the request.
            logger.e(e.toString());
            return "";
        }
    }

    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            logger.e(e.toString());
            return "";
        }
    }

    public String MD5(String data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] array = md.digest(data.getBytes(StandardCharsets.UTF_8));
        // Each byte becomes two lowercase hex digits: OR-ing 0x100 forces a three-digit hex string
        // and substring(1, 3) keeps the last two, so byte 0x0A gives 10a and then 0a, keeping the
        // leading zero.
        StringBuilder result = new StringBuilder();
        for (byte anArray : array)
            result.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
        return result.toString();
    }

    public String HMACSHA256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        // The key is stored as Base64 text and decoded to raw bytes before use; malformed text
        // makes decode throw IllegalArgumentException, which getAPIKeyHeaderValue catches.
        byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
        byte[] d = data.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(decodedKey, "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKeySpec);
        return Base64.encodeToString(mac.doFinal(d), Base64.DEFAULT);
    }

}
