/*
 * Converts PayPalAccount entities to and from Gson JSON trees, moving the server's id between the
 * id and serverEntityId fields. SherlockJsonManager registers the one lazily built instance. Both
 * directions hand field mapping to a Gson from getBaseGsonBuilder, which does not add this
 * adapter, so neither calls back into itself.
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
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

import java.lang.reflect.Type;

public class PayPalAccountTypeJsonAdapter implements JsonSerializer<PayPalAccount>, JsonDeserializer<PayPalAccount> {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the injected
     * jsonManager.
     */
    private volatile static PayPalAccountTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    public static PayPalAccountTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (PayPalAccountTypeJsonAdapter.class) {
                if (instance == null) {
                    PayPalAccountTypeJsonAdapter adapter = new PayPalAccountTypeJsonAdapter();
                    // Injection runs on the local adapter before it is published to instance, so
                    // no caller receives an adapter with jsonManager unset.
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public PayPalAccount deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        PayPalAccount card = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(jsonElement, PayPalAccount.class);
        // The incoming id is saved as serverEntityId before genarateId is called; serialize
        // restores it into id.
        card.serverEntityId = card.id;
        card.genarateId();
        return card;
    }

    @Override
    public JsonElement serialize(PayPalAccount card, Type type, JsonSerializationContext context) {
        PayPalAccount source = new PayPalAccount(card);
        // Only the new instance gets the server id; the passed card's id field is not assigned
        // here.
        source.id = source.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(source, type);
    }
}
