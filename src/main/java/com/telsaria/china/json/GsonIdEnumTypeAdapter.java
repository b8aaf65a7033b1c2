/*
 * Converts IdEnum values to and from their id as a bare JSON primitive. serialize writes the id as
 * a string or a number. deserialize reads a string or number back and resolves it to a constant of
 * the target type through IdEnumUtils.getById. One shared instance is created lazily under a class
 * lock.
 */
package com.telsaria.china.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.IdEnum;
import com.telsaria.china.utils.IdEnumUtils;

import java.lang.reflect.Type;

public class GsonIdEnumTypeAdapter implements JsonSerializer<IdEnum>, JsonDeserializer<IdEnum> {

    private static final String CLASSNAME = "CLASSNAME";
    private static volatile GsonIdEnumTypeAdapter instance;

    public static GsonIdEnumTypeAdapter getInstance() {
        if (instance == null) {
            synchronized (GsonIdEnumTypeAdapter.class) {
                if (instance == null) {
                    instance = new GsonIdEnumTypeAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public JsonElement serialize(IdEnum src, Type typeOfSrc, JsonSerializationContext context) {
        Object id = src.getId();
        // Any id that is not a String must be a Number, or the cast below throws
        // ClassCastException.
        if (id instanceof String) {
            return new JsonPrimitive((String) id);
        } else {
            return new JsonPrimitive((Number) id);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public IdEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Arrays and objects are rejected with IllegalArgumentException, not JsonParseException.
        if (!json.isJsonPrimitive()) {
            throw new IllegalArgumentException("unhandled non-primitive IdEnum key");
        }

        Object id;
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isString()) {
            id = json.getAsString();
        } else if (primitive.isNumber()) {
            // Numeric ids are read as int, so an enum's numeric ids must fit in an int to be
            // matched.
            id = json.getAsInt();
        } else {
            throw new IllegalArgumentException("unhandled primitive IdEnum key");
        }

        // The raw cast requires typeOfT to be a Class here; a parameterized Type would fail the
        // cast.
        return IdEnumUtils.getById((Class) typeOfT, id);
    }
}
