/*
 * Guards every request made through the registered OkHttp clients. A shared on/off switch can
 * block requests, and each call's method, URL, status and duration is logged, along with whether
 * the last attempt failed at the network level. Non-200 responses are published on the event bus
 * as UnsuccessfulResponseEvent, and the call is retried when a subscriber marks it resolved. The
 * clients it serves are held weakly so it can cancel their calls or read and clear their cookie
 * stores. A connectivity receiver registered at construction cancels all calls on disconnect.
 */
package com.telsaria.china.rest;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.SimpleAsyncTask;
import com.telsaria.china.utils.BooleanUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ChinaOkHttpClientInterceptor implements Interceptor {

    /**
     * Full "name: value" header lines; intercept only checks whether the header named by the
     * matching key is present, never its value.
     */
    public static final String DO_NOT_RESOLVE_ERRORS_HEADER = "no-resolved-error-codes: 1";
    public static final String FORCE_ENABLED_HEADER = "force-enabled: 1";

    private static final String DO_NOT_RESOLVE_ERRORS_HEADER_KEY = "no-resolved-error-codes";
    private static final String FORCE_ENABLED_HEADER_KEY = "force-enabled";

    protected EventBus bus;

    protected Logger logger;
    protected Application app;

    /**
     * Maps each response to its decision: null while pending, then true (retry) or false (return
     * as is). Shared across threads so one resolve-all decision can settle other pending responses
     * with the same status code.
     */
    protected final Map<Response, Boolean> unresolvedResponses = Collections.synchronizedMap(new HashMap<Response, Boolean>());
    /**
     * Weak keys let clients that are no longer referenced drop out; iteration must hold the set's
     * lock, as the methods below do.
     */
    protected final Set<OkHttpClient> clients = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<OkHttpClient, Boolean>()));

    /**
     * Static, so the switch is shared by every instance and can be read through the static
     * isEnabled.
     */
    protected static boolean enabled = true;

    /**
     * True after the last request threw an IOException, false after any response arrives, error
     * statuses included.
     */
    protected volatile boolean networkProblems = false;

    /**
     * Injection must come first: it supplies app and bus, and app is needed to register the
     * receiver at the end.
     */
    protected ChinaOkHttpClientInterceptor() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        MetaHelper.registerSubscriber(this);

        final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras() != null) {
                    final NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (ni == null) return;

                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        logger.i("connected to connection provider: " + ni.getTypeName() + "/" + ni.getSubtypeName());
                    } else if (ni.getState() == NetworkInfo.State.DISCONNECTED) {
                        logger.i("disconnected from connection provider: "
                                + ni.getTypeName() + "/" + ni.getSubtypeName());

                        // Cancellation is not run directly on the main looper thread; there it is
                        // handed to a SimpleAsyncTask instead.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            new SimpleAsyncTask() {
                                @Override
                                protected Void doInBackground(Object... params) {
                                    closeActiveConnections();
                                    return null;
                                }
                            }.executeFromPool();
                        } else {
                            closeActiveConnections();
                        }
                    }
                }
            }
        };

        app.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Enable requests
     */
    public void enable() {
        logger.i("enable");
        enabled = true;
    }

    /**
     * Disable requests and close active connections
     */
    public void disable() {
        logger.i("disable");
        enabled = false;

        closeActiveConnections();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public void closeConnections(Object tag) {
        logger.i("closeConnections");
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                client.cancel(tag);
            }
        }
    }

    public void closeActiveConnections() {
        logger.i("closeActiveConnections");
        closeConnections(new Object() { // Close ALL active connections
            @Override
            public boolean equals(Object o) {
                return true;
            }
        });
    }

    /**
     * Only handlers that are a CookieManager have a store to empty; clients with other handlers
     * are left untouched.
     */
    public void clearCookies() {
        logger.i("clearCookies()");
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                CookieHandler cookieHandler = client.getCookieHandler();
                if (cookieHandler instanceof CookieManager) {
                    CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
                    cookieStore.removeAll();
                }
            }
        }
    }

    /**
     * Cookies from every client's store are appended into one list without merging duplicates; an
     * empty list means no cookies or no CookieManager.
     */
    public List<HttpCookie> getCookies() {
        logger.i("getCookies()");
        List<HttpCookie> result = new ArrayList<>();
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                CookieHandler cookieHandler = client.getCookieHandler();
                if (cookieHandler instanceof CookieManager) {
                    CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
                    result.addAll(cookieStore.getCookies());
                }
            }
        }
        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();

        // A blocked request fails as an IOException, which RestErrorHandler turns into a
        // RestNetworkError; the force-enabled header lets a request through anyway.
        if (!isEnabled(req)) {
            throw new IOException("disabled");
        }

        long time = SystemClock.elapsedRealtime();

        logger.d("> %s %s", req.method(), req.url().toString());

        Response res;
        try {
            res = process(chain, req);
        } catch (IOException e) {
            networkProblems = true;
            throw e;
        }
        networkProblems = false;

        String logMsg = String.format(Locale.US, "< %d, %dms", res.code(), SystemClock.elapsedRealtime() - time);

        if (res.code() == 200) {
            logger.d(logMsg);
        } else {
            logger.w(logMsg);
        }

        // Requests carrying the no-resolved-error-codes header skip this and get the error
        // response directly.
        if (res.code() != 200 &&
                req.header(DO_NOT_RESOLVE_ERRORS_HEADER_KEY) == null) {
            // Marked pending before taking the lock, so a resolve-all decision made by another
            // thread can already cover it.
            unresolvedResponses.put(res, null);

            synchronized (this) {
                // Example: two 401 responses arrive together. Thread A publishes the event, and a
                // subscriber sets resolved-all to true, so A marks every pending 401, including
                // B's. B then finds a non-null value, skips publishing and retries as well.
                if (unresolvedResponses.get(res) == null) {
                    UnsuccessfulResponseEvent e = new UnsuccessfulResponseEvent(res);
                    bus.publish(e);

                    if (e.isResolvedAll() != null) {

                        synchronized (unresolvedResponses) {
                            for (Response request : unresolvedResponses.keySet()) {
                                if (request.code() == res.code()) {
                                    unresolvedResponses.put(request, e.isResolvedAll());
                                }
                            }
                        }

                    } else {
                        // A null isResolved counts as not resolved.
                        unresolvedResponses.put(res, BooleanUtils.isTrue(e.isResolved()));
                    }
                }
            }

            boolean resolved = unresolvedResponses.get(res);
            unresolvedResponses.remove(res);

            // The body is closed before the retry, which runs the whole interception again,
            // including the enabled check and possibly another event.
            if (resolved) {
                res.body().close();
                return intercept(chain);
            }
        }
        return res;
    }

    protected boolean isEnabled(Request req) {
        return enabled || req.header(FORCE_ENABLED_HEADER_KEY) != null;
    }

    /**
     * Hook for subclasses to wrap the call; by default the request just goes down the chain.
     */
    protected Response process(Chain chain, Request req) throws IOException {
        return chain.proceed(req);
    }

    public boolean hasNetworkProblems() {
        return networkProblems;
    }

    public void addOkHttpClient(OkHttpClient client) {
        clients.add(client);
    }
}
