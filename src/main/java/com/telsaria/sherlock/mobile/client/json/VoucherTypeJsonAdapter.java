/*
 * Converts Voucher entities to and from JSON for Gson, keeping the server's id in serverEntityId
 * on the client and putting it back into id when writing. SherlockJsonManager registers the one
 * lazily built instance. Both directions delegate to a Gson from getBaseGsonBuilder, which lacks
 * this adapter, so the conversion does not re-enter it.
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
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.lang.reflect.Type;

public class VoucherTypeJsonAdapter implements JsonSerializer<Voucher>, JsonDeserializer<Voucher> {
    private volatile static VoucherTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    public static VoucherTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (VoucherTypeJsonAdapter.class) {
                if (instance == null) {
                    VoucherTypeJsonAdapter adapter = new VoucherTypeJsonAdapter();
                    // Injected before assignment to the volatile field, so no thread obtains a
                    // voucher adapter without jsonManager.
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public Voucher deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        Voucher voucher = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(jsonElement, Voucher.class);
        // The parsed id is moved into serverEntityId before genarateId is called on the voucher.
        voucher.serverEntityId = voucher.id;
        voucher.genarateId();
        return voucher;
    }

    @Override
    public JsonElement serialize(Voucher voucher, Type type, JsonSerializationContext context) {
        Voucher source = new Voucher(voucher);
        // Only the new Voucher receives the server id; the argument's own id field is not assigned
        // here.
        source.id = source.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(source, type);
    }
}
