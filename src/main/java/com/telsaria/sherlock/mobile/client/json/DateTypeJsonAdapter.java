/*
 * Formats and parses java.util.Date values as day/month/year hour:minute strings through one
 * shared SimpleDateFormat on a lazily built singleton.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeJsonAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static volatile DateTypeJsonAdapter instance;

    /**
     * A shared SimpleDateFormat is not thread-safe, so this singleton synchronizes on it for each
     * use. Locale.getDefault() also affects parsing.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    /**
     * Unlike the other adapters, nothing is injected here.
     */
    public static DateTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (DateTypeJsonAdapter.class) {
                if (instance == null) {
                    instance = new DateTypeJsonAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        synchronized (format) {
            // The zone is reset on each call so that a change to the default time zone after
            // construction is picked up. The pattern carries no zone, so text is read and written
            // in the current default zone.
            format.setTimeZone(TimeZone.getDefault());
            // Seconds and milliseconds are not in the pattern, so a round trip truncates a Date to
            // the minute.
            return new JsonPrimitive(format.format(src));
        }
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        synchronized (format) {
            format.setTimeZone(TimeZone.getDefault());
            try {
                // ParseException is rethrown as JsonParseException, the type that Gson's
                // deserializer contract declares.
                return format.parse(json.getAsString());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
