package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;

import java.lang.reflect.Type;

/**
 * Maps JSON null to DeliveryStatus.UNDEFINED on read and UNDEFINED back to null on write, so
 * callers never see a null status.
 */
public class DeliveryStatusTypeJsonAdapter implements JsonSerializer<DeliveryStatus>, JsonDeserializer<DeliveryStatus> {

    private static volatile DeliveryStatusTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    public static DeliveryStatusTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (DeliveryStatusTypeJsonAdapter.class) {
                if (instance == null) {
                    DeliveryStatusTypeJsonAdapter adapter = new DeliveryStatusTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public DeliveryStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any other value goes through the base builder. That builder does not use this adapter,
        // so there is no recursion.
        return json.isJsonNull() ? DeliveryStatus.UNDEFINED : ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(json, DeliveryStatus.class);
    }

    @Override
    public JsonElement serialize(DeliveryStatus src, Type typeOfSrc, JsonSerializationContext context) {
        // Turning UNDEFINED into null makes the output a JSON null and keeps the local-only value
        // out of the payload.
        src = src == DeliveryStatus.UNDEFINED ? null : src;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(src, typeOfSrc);
    }
}
