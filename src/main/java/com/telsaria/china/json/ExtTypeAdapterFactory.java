/*
 * Gson factory that swaps a requested type for the entity class registered for it in the app meta
 * scope. One instance is created lazily and shared. create looks up a MetaProducer for the raw
 * type. If one exists, it returns Gson's next adapter for the producer's entity class; otherwise
 * it returns the next adapter for the requested type.
 */
package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.MetaProducer;

public class ExtTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Volatile so a thread that skips the lock still sees a fully assigned reference.
     */
    private static volatile ExtTypeAdapterFactory instance;

    public static ExtTypeAdapterFactory getInstance() {
        if (instance == null) {
            synchronized (ExtTypeAdapterFactory.class) {
                if (instance == null) {
                    instance = new ExtTypeAdapterFactory();
                    // Injection runs once, in the thread that created the instance, while it still
                    // holds the class lock.
                    MetaHelper.inject(instance);
                }
            }
        }
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        MetaProducer producer = MetaHelper.appMetaScope().getMetaProducer(type.getRawType());
        if (producer != null) {
            // Passing this to getDelegateAdapter skips this factory, so the lookup for the entity
            // class does not come back here.
            return gson.getDelegateAdapter(this, (TypeToken<T>) TypeToken.get(producer.getEntityClass()));
        } else {
            return gson.getDelegateAdapter(this, type);
        }
    }
}
