/*
 * Lets Gson skip single fields by marking them with JsonExclude.
 */
package com.telsaria.china.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Skips the fields marked {@link JsonExclude} when serializing.
 */
public class GsonExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A field is skipped whenever the annotation is present, whatever its type or value.
        return f.getAnnotation(JsonExclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No class is ever skipped as a whole; exclusion works per field only.
        return false;
    }
}
