/*
 * Reads and writes DeliveryStatus through a singleton TypeAdapter whose jsonManager is injected by
 * MetaHelper.inject. Apart from the UNDEFINED and null mapping, both directions hand the value to
 * a Gson built fresh from the SherlockJsonManager base builder.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;

import java.io.IOException;

/**
 * Maps JSON null to DeliveryStatus.UNDEFINED on read and UNDEFINED back to null on write, so
 * callers never see a null status. A TypeAdapter, as Gson never hands a JSON null to a
 * JsonDeserializer.
 */
public class DeliveryStatusTypeJsonAdapter extends TypeAdapter<DeliveryStatus> {

    private static volatile DeliveryStatusTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    /**
     * The adapter is injected before being stored in the volatile field, so callers never get one
     * with jsonManager unset.
     */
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
    public DeliveryStatus read(JsonReader in) throws IOException {
        // The whole value, including a JSON null, is first consumed into a tree so the null case
        // can be checked before delegating.
        JsonElement json = JsonParser.parseReader(in);
        return json.isJsonNull() ? DeliveryStatus.UNDEFINED : ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(json, DeliveryStatus.class);
    }

    @Override
    public void write(JsonWriter out, DeliveryStatus src) throws IOException {
        // Reassigns only the parameter, so the caller's value is unchanged. Any other status is
        // written as the base Gson writes it.
        src = src == DeliveryStatus.UNDEFINED ? null : src;
        ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJson(src, DeliveryStatus.class, out);
    }
}
