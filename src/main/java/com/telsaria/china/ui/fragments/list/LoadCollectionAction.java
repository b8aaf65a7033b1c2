/*
 * Base action for loading list items. Before each run, LoadCollectionAdapter.refresh sets size
 * and, for appends, loadAfter; execute then passes both to the subclass's two-argument execute.
 */
package com.telsaria.china.ui.fragments.list;

import com.telsaria.china.actions.Action;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.Nullable;

public abstract class LoadCollectionAction<T extends Serializable> extends Action<Collection<T>> implements Serializable {
        protected int size;
        protected T loadAfter = null;

        @Override
        protected final Collection<T> execute() {
            return execute(loadAfter, size);
        }

        /**
         * Количество элементов, уже загруженных в список.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public void setLoadAfterItem(T loadAfter) {
            this.loadAfter = loadAfter;
        }

        /**
         * Returning null makes the fragment treat the load as failed; an empty collection means
         * nothing new.
         */
        @Nullable
        protected abstract Collection<T> execute(@Nullable T loadAfter, int size);
    }
