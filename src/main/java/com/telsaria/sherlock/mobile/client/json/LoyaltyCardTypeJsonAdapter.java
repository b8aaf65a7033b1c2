/*
 * Converts LoyaltyCard entities to and from JSON through an injected singleton, in the same way as
 * the Airline adapter. The server's id moves into serverEntityId on read and back into id on
 * write, using a Gson built fresh from the SherlockJsonManager base builder on each call.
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
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;

import java.lang.reflect.Type;

public class LoyaltyCardTypeJsonAdapter implements JsonSerializer<LoyaltyCard>, JsonDeserializer<LoyaltyCard> {

    private static volatile LoyaltyCardTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    /**
     * The adapter gets its jsonManager before it is published through the volatile field.
     */
    public static LoyaltyCardTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (LoyaltyCardTypeJsonAdapter.class) {
                if (instance == null) {
                    LoyaltyCardTypeJsonAdapter adapter = new LoyaltyCardTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public LoyaltyCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LoyaltyCard loyaltyCard = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(json, LoyaltyCard.class);
        // Order matters: serverEntityId must take id's parsed value before genarateId is called.
        loyaltyCard.serverEntityId = loyaltyCard.id;
        loyaltyCard.genarateId();
        return loyaltyCard;
    }

    @Override
    public JsonElement serialize(LoyaltyCard src, Type typeOfSrc, JsonSerializationContext context) {
        // A copy is changed so that src's own id stays as it was.
        LoyaltyCard copy = new LoyaltyCard(src);
        copy.id = copy.serverEntityId;
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(copy, typeOfSrc);
    }
}
