/*
 * Pairs an entity with the text used to filter it. Equality and hash use the entity alone, so two
 * wrappers of the same entity with different filter text are equal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.google.common.base.Objects;

public class WrappedEntity<T> {
    public final T entity;
    public final String dataToFilter;

    public WrappedEntity(T entity, String dataToFilter) {
        this.entity = entity;
        this.dataToFilter = dataToFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WrappedEntity<?> that = (WrappedEntity<?>) o;
        return Objects.equal(this.entity, that.entity);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(entity);
    }
}
