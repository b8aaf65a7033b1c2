/*
 * Converts Airline entities to and from JSON through a lazily built singleton whose jsonManager is
 * filled by MetaHelper.inject. Each direction casts that manager to SherlockJsonManager and builds
 * a fresh Gson from its base builder on every call.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;

import java.lang.reflect.Type;

public class AirlineTypeJsonAdapter implements JsonSerializer<Airline>, JsonDeserializer<Airline> {

    private static volatile AirlineTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    /**
     * The adapter is injected while still held in a local variable and only then published through
     * the volatile field, so no thread can see it with jsonManager unset.
     */
    public static AirlineTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (AirlineTypeJsonAdapter.class) {
                if (instance == null) {
                    AirlineTypeJsonAdapter adapter = new AirlineTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public Airline deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Airline airline = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(json, Airline.class);
        // Copied before genarateId runs, so the id read from JSON survives in serverEntityId.
        airline.serverEntityId = airline.id;
        airline.genarateId();
        return airline;
    }

    @Override
    public JsonElement serialize(Airline src, Type typeOfSrc, JsonSerializationContext context) {
        // Works on a copy so src keeps its own id; the JSON id carries serverEntityId instead.
        Airline copy = new Airline(src);
        copy.id = copy.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(copy, typeOfSrc);
    }
}
