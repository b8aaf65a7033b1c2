/*
 * Keeps HTTP cookies in memory for java.net cookie handling, keyed by cookie name alone, so a
 * later cookie with the same name replaces the earlier one whatever host sent it. One lock guards
 * both the cookie map and the set of source URIs, and every read purges expired cookies while it
 * holds that lock. Lookups ignore the URI argument: get and getCookies both return every unexpired
 * cookie.
 */
package com.telsaria.sherlock.mobile.client.rest;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ClientCookieStore implements CookieStore {
    private Map<String, HttpCookie> cookieJar = new HashMap<>();
    /**
     * Reduced host URIs recorded by add; remove leaves them in place and only removeAll clears
     * them.
     */
    private Set<URI> uris = new HashSet<>();
    /**
     * Every method takes this lock before touching either collection.
     */
    private ReentrantLock lock = new ReentrantLock(false);

    @Override
    public void add(URI uri, HttpCookie cookie) {
        Objects.requireNonNull(cookie, "cookie is null");

        lock.lock();
        try {
            cookieJar.put(cookie.getName(), cookie);
            uris.add(getEffectiveURI(uri));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();
        // Expired names are collected first and removed after the loop, because removing from the
        // map while iterating its entry set would throw ConcurrentModificationException.
        List<String> cookiesToRemoveFromJar = new ArrayList<>();
        lock.lock();
        try {
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                if (entry.getValue().hasExpired()) {
                    cookiesToRemoveFromJar.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }

            // Clear up all the expired cookies
            for (String cookieName : cookiesToRemoveFromJar) {
                cookieJar.remove(cookieName);
            }
        } finally {
            lock.unlock();
        }
        // Unlike getCookies, this returns a new mutable list, so changes made by the caller do not
        // reach the store.
        return cookies;
    }


    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        List<String> cookiesToRemoveFromJar = new ArrayList<>();
        lock.lock();
        try {
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                if (entry.getValue().hasExpired()) {
                    cookiesToRemoveFromJar.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }

            // Clear up all the expired cookies
            for (String cookieName : cookiesToRemoveFromJar) {
                cookieJar.remove(cookieName);
            }
        } finally {
            lock.unlock();
        }
        return Collections.unmodifiableList(cookies);
    }

    @Override
    public List<URI> getURIs() {
        lock.lock();
        try {
            List<URI> l = new ArrayList<>(uris);
            // A null URI is stored when add receives a null uri, so it is stripped from the copy
            // rather than returned.
            l.remove(null);
            return Collections.unmodifiableList(l);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        Objects.requireNonNull(cookie, "cookie is null");

        lock.lock();
        try {
            // Removal matches by name only; the uri argument and the cookie's other attributes are
            // ignored.
            return cookieJar.remove(cookie.getName()) != null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeAll() {
        lock.lock();
        try {
            // The result reflects only whether cookies were present; clearing a non-empty URI set
            // alone still returns false.
            boolean result = !cookieJar.isEmpty();
            cookieJar.clear();
            uris.clear();
            return result;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Keeps only the host and forces the http scheme, so URIs that differ only in scheme, port,
     * path, query or fragment collapse to one entry. If that URI cannot be built, the original is
     * kept.
     */
    private URI getEffectiveURI(URI uri) {
        URI effectiveURI;
        if (uri == null) {
            effectiveURI = null;
        } else {
            try {
                effectiveURI = new URI("http", uri.getHost(), null, // path component
                        null, // query component
                        null // fragment component
                );
            } catch (URISyntaxException e) {
                effectiveURI = uri;
            }
        }

        return effectiveURI;
    }
}
