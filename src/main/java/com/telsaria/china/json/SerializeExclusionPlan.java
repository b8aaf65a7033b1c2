/*
 * Fluent list of serialization exclusion rules, each pairing a host class with an optional field
 * name. A rule without a field excludes whole classes; a rule with a field excludes that field.
 * The list is synchronized, and each query iterates it under the list's lock, so rules may be
 * added while checks run.
 */
package com.telsaria.china.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class SerializeExclusionPlan {

    protected final List<Item> items = Collections.synchronizedList(new ArrayList<Item>());

    public SerializeExclusionPlan exclude(Class<?> clazz) {
        items.add(new Item(clazz));
        return this;
    }

    public SerializeExclusionPlan exclude(Class<?> clazz, String field) {
        items.add(new Item(clazz, field));
        return this;
    }

    /**
     * An empty fields array adds no rule. A call with exactly one field resolves to the
     * two-argument overload.
     */
    public SerializeExclusionPlan exclude(Class<?> clazz, String... fields) {
        for (String field : fields)
            items.add(new Item(clazz, field));
        return this;
    }

    public boolean shouldExcludeClass(Class<?> clazz) {
        synchronized (items) {
            for (Item item : items) {
                // Only field-less rules count, and a rule on a supertype also excludes its
                // subclasses; exclude(Object.class) excludes every class.
                if (item.field == null && item.host.isAssignableFrom(clazz)) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean shouldExcludeField(Class<?> clazz, String field) {
        synchronized (items) {
            for (Item item : items) {
                // Matches in both directions. If B extends A, a rule (B, "x") matches field x
                // declared in A, since A is assignable from B. Field-less rules never match,
                // because equals(null) is false.
                if ((item.host.isAssignableFrom(clazz) || clazz.isAssignableFrom(item.host)) &&
                        field.equals(item.field)) {
                    return true;
                }
            }
            return false;
        }
    }

    private class Item {

        private Class<?> host;

        @Nullable
        private String field;

        public Item(Class<?> host) {
            this.host = host;
        }

        public Item(Class<?> host, String field) {
            this.host = host;
            this.field = field;
        }
    }
}
