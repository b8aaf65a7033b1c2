/*
 * Converts ShortCreditCard entities to and from JSON for Gson, holding the server's id in
 * serverEntityId inside the client and writing it back as id. SherlockJsonManager registers the
 * one lazily built instance. Field mapping in both directions goes through a Gson from
 * getBaseGsonBuilder, which does not register this adapter, so no call loops back here.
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
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.lang.reflect.Type;

public class ShortCreditCardTypeJsonAdapter implements JsonSerializer<ShortCreditCard>, JsonDeserializer<ShortCreditCard> {
    private volatile static ShortCreditCardTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    public static ShortCreditCardTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ShortCreditCardTypeJsonAdapter.class) {
                if (instance == null) {
                    ShortCreditCardTypeJsonAdapter adapter = new ShortCreditCardTypeJsonAdapter();
                    // Injection completes on the local object before the volatile field is
                    // assigned, so readers outside the lock see a fully injected adapter.
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public ShortCreditCard deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        ShortCreditCard card = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(jsonElement, ShortCreditCard.class);
        // The server id is captured from id first, and only then is genarateId invoked.
        card.serverEntityId = card.id;
        card.genarateId();
        return card;
    }

    @Override
    public JsonElement serialize(ShortCreditCard card, Type type, JsonSerializationContext context) {
        ShortCreditCard source = new ShortCreditCard(card);
        // The id swap is made on the new instance; the card argument's id field is not assigned
        // here.
        source.id = source.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(source, type);
    }
}
