/*
 * Contract for turning objects into JSON strings and back, with an optional exclusion plan when
 * serializing.
 */
package com.telsaria.china.json;

import java.lang.reflect.Type;

public interface JsonManager {

    String serialize(Object object);

    String serialize(Object object, SerializeExclusionPlan plan);

    <T> T deserialize(String json, Class<T> classOfT);

    <T> T deserialize(String json, Type type);
}
