/*
 * Lets Gson read and write UUID fields as plain strings through one shared adapter instance.
 */
package com.telsaria.china.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * Writes a UUID as its string form and reads it back from that string.
 */
public class GsonUuidTypeAdapter implements JsonSerializer<UUID>, JsonDeserializer<UUID> {

    /**
     * volatile so the double-checked getInstance never hands out a half-built adapter.
     */
    private static volatile GsonUuidTypeAdapter instance;

    public static GsonUuidTypeAdapter getInstance() {
        // The outer check avoids taking the lock once the adapter exists.
        if (instance == null) {
            synchronized (GsonUuidTypeAdapter.class) {
                // Checked again under the lock, because two threads can both see null before
                // either one builds the adapter.
                if (instance == null) {
                    instance = new GsonUuidTypeAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public JsonElement serialize(UUID src, Type typeOfSrc, JsonSerializationContext context) {
        // Example: a UUID is written as its 36-character text, five hex groups joined by hyphens.
        return new JsonPrimitive(src.toString());
    }

    @Override
    public UUID deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A string that is not a UUID makes UUID.fromString throw IllegalArgumentException.
        return UUID.fromString(json.getAsString());
    }
}
