/*
 * Base for recycler adapters that keep a full item list and show a filtered, sorted subset of it.
 * Each item is wrapped with a lowercased search string from collectDataToFilter. unfilteredData
 * holds every wrapped item, while the SortedList data holds the visible ones and forwards its
 * changes as RecyclerView notify calls. setData and updateData feed both lists, and filter
 * rebuilds the visible list from unfilteredData by substring match, using the subclass's compare
 * for order and its identity and content checks for diffing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import androidx.recyclerview.widget.SortedList;

import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFilterAdapter<T>
        extends BaseRecyclerAdapter<WrappedEntity<T>>
        implements Comparator<WrappedEntity<T>>, FilterAdapter {


    /**
     * The full set of items that filter chooses from; replaceAll and add change only data, never
     * this list.
     */
    protected List<WrappedEntity<T>> unfilteredData = Lists.newArrayList();
    protected SortedList<WrappedEntity<T>> data;
    /**
     * setFilterQuery only stores the value; only filter refreshes the visible list.
     */
    protected String filterQuery = "";

    public BaseFilterAdapter(boolean hasHeadersContainer, boolean hasFooterContainer) {
        this(hasHeadersContainer, hasFooterContainer, null);
        MetaHelper.inject(this);
    }

    public BaseFilterAdapter(boolean hasHeadersContainer, boolean hasFooterContainer,
                             OnListItemSelectedListener<WrappedEntity<T>> listener) {
        super(null, hasHeadersContainer, hasFooterContainer, listener);
        MetaHelper.inject(this);

        // A throwaway instance supplies the runtime Class, since a generic class literal cannot be
        // written; SortedList needs it to create its backing array.
        Class<WrappedEntity<T>> cls = (Class<WrappedEntity<T>>) new WrappedEntity(null, "").getClass();
        data = new SortedList<>(cls, new SortedList.Callback<WrappedEntity<T>>() {
            @Override
            public int compare(WrappedEntity<T> o1, WrappedEntity<T> o2) {
                return BaseFilterAdapter.this.compare(o1, o2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem) {
                return BaseFilterAdapter.this.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2) {
                return BaseFilterAdapter.this.areItemsTheSame(item1, item2);
            }
        });
    }

    public void setFilterQuery(String query) {
        filterQuery = query;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    @Override
    protected WrappedEntity<T> getDataItem(int adapterPosition) {
        return data.get(adapterPosition);
    }

    @Override
    public int getItemCount() {
        // A null data is counted as zero visible items before the base class adds its own count.
        return getItemCount(data == null ? 0 : data.size());
    }

    public void add(WrappedEntity<T> model) {
        data.add(model);
    }

    public void remove(WrappedEntity<T> model) {
        data.remove(model);
    }

    public void add(List<WrappedEntity<T>> models) {
        data.addAll(models);
    }

    public void remove(List<WrappedEntity<T>> models) {
        // Batching merges the removals into fewer notify calls.
        data.beginBatchedUpdates();
        for (WrappedEntity model : models)
            data.remove(model);
        data.endBatchedUpdates();
    }

    public void replaceAll(List<WrappedEntity<T>> models) {
        data.beginBatchedUpdates();
        // Iterating from the end keeps indices not yet visited valid: removing index 3 of 5 leaves
        // 0 to 2 where they were.
        for (int i = data.size() - 1; i >= 0; i--) {
            WrappedEntity model = data.get(i);
            if (!models.contains(model)) {
                data.remove(model);
            }
        }
        // SortedList.addAll replaces items that areItemsTheSame reports as equal instead of
        // duplicating them, and signals a change when their contents differ.
        data.addAll(models);
        data.endBatchedUpdates();
    }

    @Override
    public void setData(List data) {
        List<WrappedEntity<T>> wrappedList = wrapData(data);
        replaceAll(wrappedList);
        // The full list is replaced only after the visible one, and the current filterQuery is not
        // reapplied, so every item is shown whatever the query.
        unfilteredData.clear();
        unfilteredData.addAll(wrappedList);
    }

    public void updateData(List<T> data) {
        List<WrappedEntity<T>> wrappedList = wrapData(data);
        // New items go straight into the visible list without being checked against filterQuery.
        add(wrappedList);
        updateUnfilteredData(wrappedList);
    }

    /**
     * Upserts by equals: with unfiltered [A, B] and incoming [B2, C], where B2 equals B, the
     * result is [A, B2, C].
     */
    private void updateUnfilteredData(List<WrappedEntity<T>> wrappedData) {
        Iterator<WrappedEntity<T>> iterator = unfilteredData.iterator();

        while (iterator.hasNext()) {
            WrappedEntity<T> singleFromUnfiltered = iterator.next();
            if (wrappedData.contains(singleFromUnfiltered)) iterator.remove();
        }

        unfilteredData.addAll(wrappedData);
    }

    @Override
    public void filter(String filterQuery) {
        this.filterQuery = filterQuery;

        // An empty query shows all items again.
        if (StringUtils.isEmpty(filterQuery)) {
            replaceAll(unfilteredData);
            return;
        }

        // Lowercasing the query matches the lowercased dataToFilter, so the query "Ab" matches the
        // stored text "xabc".
        String query = filterQuery.toLowerCase();

        List<WrappedEntity<T>> filteredData = Lists.newArrayList();
        for (WrappedEntity<T> entity : unfilteredData) {
            if (entity.dataToFilter.contains(query)) {
                filteredData.add(entity);
            }
        }

        replaceAll(filteredData);
    }

    private List<WrappedEntity<T>> wrapData(List<T> data) {
        List<WrappedEntity<T>> wrappedList = Lists.newArrayList();

        for (T o : data) {
            // collectDataToFilter must return non-null text, since toLowerCase is called on its
            // result.
            String dataToFilter = collectDataToFilter(o).toLowerCase();
            wrappedList.add(new WrappedEntity(o, dataToFilter));
        }

        return wrappedList;
    }

    protected abstract boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem);
    protected abstract boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2);
    protected abstract String collectDataToFilter(T item);
}
