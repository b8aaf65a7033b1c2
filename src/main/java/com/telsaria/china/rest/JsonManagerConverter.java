/*
 * Converts Retrofit request and response bodies to and from JSON through the injected JsonManager
 * and logs each JSON text. Incoming bodies are read whole as UTF-8 text. Outgoing objects are
 * serialized, with the SerializeExclusionPlan when one was given, except JsonString, whose text is
 * sent unchanged.
 */
package com.telsaria.china.rest;

import com.google.common.io.CharStreams;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.brooth.jeta.inject.MetaProducer;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class JsonManagerConverter implements Converter {

    protected SerializeExclusionPlan plan;
    protected JsonManager jsonManager;

    protected Logger logger;

    public JsonManagerConverter() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public JsonManagerConverter(SerializeExclusionPlan plan) {
        this();
        this.plan = plan;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // When the app scope has a producer for the requested class, the JSON is deserialized
            // into that producer's entity class instead.
            if (type instanceof Class) {
                MetaProducer producer = MetaHelper.appMetaScope().getMetaProducer((Class) type);
                if (producer != null) {
                    type = producer.getEntityClass();
                }
            }

            String json = readJson(body);
            logInput(type, json);

            return jsonManager.deserialize(json, type);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    protected void logInput(Type type, String json) {
        logger.d("< " + json);
    }

    protected String readJson(TypedInput body) throws IOException {
        return CharStreams.toString(new InputStreamReader(body.in(), "UTF-8"));
    }

    /**
     * Creates an instance of the raw class of type with its no-argument constructor; any failure,
     * such as no such constructor, is rethrown as a RuntimeException.
     */
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Type type) {
        TypeToken<?> token = TypeToken.get(type);

        try {
            return (T) token.getRawType().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {

        try {
            String json;
            if (object instanceof JsonString) {
                json = ((JsonString) object).get();
            } else {
                if (plan != null) {
                    json = jsonManager.serialize(object, plan);
                } else {
                    json = jsonManager.serialize(object);
                }
            }

            // An empty JSON text is not logged but is still sent.
            if (!json.isEmpty()) {
                logOutput(object, json);
            }

            return getTypedOutput(json);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    protected void logOutput(Object object, String json) {
        logger.d("> " + json);
    }

    protected TypedOutput getTypedOutput(String json) throws UnsupportedEncodingException {
        // The bytes and the declared charset are both UTF-8, so they match.
        byte[] bytes = json.getBytes("UTF-8");
        return new TypedByteArray("application/json; charset=UTF-8", bytes);
    }
}
