/*
 * Gson-backed JsonManager. Every Gson is built from getGsonBuilder, which registers the IdEnum and
 * UUID hierarchy adapters, an exclusion strategy and the meta-scope adapter factory. Three Gson
 * instances are built lazily on first use, each guarded by its own monitor. Serialization,
 * class-based deserialization and type-based deserialization therefore never wait on one another's
 * lock. Serializing with an exclusion plan builds a fresh Gson on every call.
 */
package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsaria.china.IdEnum;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Type;
import java.util.UUID;

public class GsonJsonManager implements JsonManager {

    /**
     * Each cached Gson is read and assigned only while holding its paired monitor.
     */
    protected Gson noStrategyGson;
    protected final Object noStrategyGsonMonitor = new Object();
    protected Gson typeDeserializerGson;
    protected final Object typeDeserializerMonitor = new Object();
    protected Gson classDeserializerGson;
    protected final Object classDeserializerMonitor = new Object();

    public GsonJsonManager() {
        MetaHelper.inject(this);
    }

    /**
     * Returns a new builder on each call, so settings a caller adds never reach the cached
     * instances.
     */
    public GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(IdEnum.class, GsonIdEnumTypeAdapter.getInstance())
                .registerTypeHierarchyAdapter(UUID.class, GsonUuidTypeAdapter.getInstance())
                .addSerializationExclusionStrategy(new GsonExclusionStrategy())
                .registerTypeAdapterFactory(ExtTypeAdapterFactory.getInstance());
    }

    @Override
    public String serialize(Object o) {
        // The lock is held through toJson, so concurrent plain serialize calls run one at a time.
        synchronized (noStrategyGsonMonitor) {
            if (noStrategyGson == null) {
                noStrategyGson = getGsonBuilder().create();
            }
            return noStrategyGson.toJson(o);
        }
    }

    @Override
    public String serialize(Object o, SerializeExclusionPlan plan) {
        // Nothing is cached here: each call builds a Gson with the plan's strategy, so the plan's
        // current items apply.
        return getGsonBuilder()
                .addSerializationExclusionStrategy(new GsonSerializeExclusionPlanStrategy(plan))
                .create().toJson(o);
    }

    @Override
    public <T> T deserialize(String json, Class<T> clazz) {
        synchronized (classDeserializerMonitor) {
            if (classDeserializerGson == null) {
                classDeserializerGson = getGsonBuilder().create();
            }
            return classDeserializerGson.fromJson(json, clazz);
        }
    }

    @Override
    public <T> T deserialize(String json, Type type) {
        synchronized (typeDeserializerMonitor) {
            if (typeDeserializerGson == null) {
                typeDeserializerGson = getGsonBuilder().create();
            }
            return typeDeserializerGson.fromJson(json, type);
        }
    }
}
