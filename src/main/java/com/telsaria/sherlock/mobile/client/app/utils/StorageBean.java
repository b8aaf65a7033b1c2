/*
 * Keeps any objects in memory under string keys, in a concurrent map so several threads can store
 * and read at once.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.google.common.collect.Maps;

import java.util.Map;

public class StorageBean {

    public static class Keys {
        public static final String BLURRED_MAIN_SCREEN_IMAGE = "BLURRED_MAIN_SCREEN_IMAGE";
        public static final String MAP_MAIN_SCREEN_IMAGE = "MAP_MAIN_SCREEN_IMAGE";
        public static final String AVAILABLE_AADREESES = "AVAILABLE_ADDRESSES";
    }

    private Map<String, Object> storage;

    public StorageBean() {
        storage = Maps.newConcurrentMap();
    }

    /**
     * The concurrent map rejects null keys and null values with a NullPointerException.
     */
    public void store(String key, Object data) {
        storage.put(key, data);
    }

    /**
     * Reads without removing; because of the unchecked cast, a wrong expected type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T> T get(String key) {
        Object res = storage.get(key);
        if (res == null) {
            return null;
        } else {
            return (T) res;
        }
    }

    /**
     * Reads and removes, so a value handed over this way is returned once and is null after that.
     */
    public <T> T retrieve(String key) {
        Object res = storage.get(key);
        if (res == null) {
            return null;
        } else {
            storage.remove(key);
            return (T) res;
        }
    }

    public void clear() {
        storage.clear();
    }

    public int size() {
        return storage.size();
    }
}
