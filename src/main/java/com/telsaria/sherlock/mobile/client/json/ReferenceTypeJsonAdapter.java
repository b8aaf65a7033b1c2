/*
 * Converts Reference entities to and from JSON for Gson, keeping the server's id in serverEntityId
 * on the client and restoring it to id on the wire. SherlockJsonManager registers the one lazily
 * built instance. Both methods delegate field mapping to a Gson from getBaseGsonBuilder, which
 * lacks this adapter and so does not recurse.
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
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;

import java.lang.reflect.Type;

public class ReferenceTypeJsonAdapter implements JsonSerializer<Reference>, JsonDeserializer<Reference> {
    private volatile static ReferenceTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    public static ReferenceTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ReferenceTypeJsonAdapter.class) {
                if (instance == null) {
                    ReferenceTypeJsonAdapter adapter = new ReferenceTypeJsonAdapter();
                    // Injection finishes before the volatile instance is assigned, so no thread
                    // gets an adapter whose jsonManager is unset.
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public Reference deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        Reference reference = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(jsonElement, Reference.class);
        // Order matters: the server id is read from id before genarateId is invoked on the entity.
        reference.serverEntityId = reference.id;
        reference.genarateId();
        return reference;
    }

    @Override
    public JsonElement serialize(Reference reference, Type type, JsonSerializationContext context) {
        Reference source = new Reference(reference);
        // The swap happens on the new object, not on the reference passed in.
        source.id = source.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(source, type);
    }
}
