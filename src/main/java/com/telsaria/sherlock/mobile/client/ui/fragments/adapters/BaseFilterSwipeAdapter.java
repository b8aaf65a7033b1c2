/*
 * Keeps a searchable list of entities for a swipe-enabled RecyclerView adapter. Each entity is
 * wrapped with its lower-cased filter text from collectDataToFilter. The full set is held in
 * unfilteredData, and the visible rows live in a SortedList ordered by this class's compare.
 * setData, updateData and removeData change both collections, while filter rebuilds the visible
 * list from unfilteredData on each query. SortedList callbacks turn insertions, removals, moves
 * and changes into the matching RecyclerView notifications, and subclasses decide ordering,
 * identity and content equality.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import androidx.recyclerview.widget.SortedList;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFilterSwipeAdapter<T> extends BaseSwipeAdapter<WrappedEntity<T>>
        implements Comparator<WrappedEntity<T>>, FilterAdapter {

    /**
     * Visible rows, kept in compare order; they stand in for the base list, which the constructor
     * passes up as null.
     */
    protected SortedList<WrappedEntity<T>> data;
    /**
     * Every item regardless of the current query, in the order it was added; filter and getAllData
     * read from here.
     */
    protected List<WrappedEntity<T>> unfilteredData = Lists.newArrayList();
    protected String filterQuery = "";

    public BaseFilterSwipeAdapter(boolean hasHeader, boolean hasFooter,
                                  OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        super(null, hasHeader, hasFooter, listItemSelectedListener);

        // SortedList needs the runtime element class to allocate its array, and T is erased, so
        // the class is taken from a throwaway wrapper instance.
        final Class entityClass = new WrappedEntity<T>(null, "").getClass();
        data = new SortedList<WrappedEntity<T>>(entityClass,
                new SortedList.Callback<WrappedEntity<T>>() {

                    @Override
                    public int compare(WrappedEntity<T> o1, WrappedEntity<T> o2) {
                        return BaseFilterSwipeAdapter.this.compare(o1, o2);
                    }

                    // Each SortedList change is forwarded as a ranged RecyclerView notification,
                    // so no full refresh is needed.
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
                        return BaseFilterSwipeAdapter.this.areContentsTheSame(oldItem, newItem);
                    }

                    @Override
                    public boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2) {
                        return BaseFilterSwipeAdapter.this.areItemsTheSame(item1, item2);
                    }
                }
        );
    }

    public BaseFilterSwipeAdapter(boolean hasHeader, boolean hasFooter) {
        this(hasHeader, hasFooter, null);
    }

    @Override
    protected WrappedEntity<T> getDataItem(int adapterPosition) {
        return data.get(adapterPosition);
    }

    @Override
    public int getItemCount() {
        // The sorted list holds only data rows; the base getItemCount(int) adds the header and
        // footer slots.
        return getItemCount(data == null ? 0 : data.size());
    }

    private void add(WrappedEntity<T> model) {
        data.add(model);
    }

    private void remove(WrappedEntity<T> model) {
        data.remove(model);
    }

    private void add(List<WrappedEntity<T>> models) {
        data.addAll(models);
    }

    private void remove(List<WrappedEntity<T>> models) {
        // Batching lets SortedList merge the individual removals into fewer callbacks and
        // notifications.
        data.beginBatchedUpdates();
        for (WrappedEntity<T> model : models) {
            data.remove(model);
        }
        data.endBatchedUpdates();
    }

    private void replaceAll(List<WrappedEntity<T>> models) {
        data.beginBatchedUpdates();
        // Removing index i only shifts entries above it, so walking downwards leaves every
        // unvisited index valid.
        for (int i = data.size() - 1; i >= 0; i--) {
            final WrappedEntity<T> model = data.get(i);
            if (!models.contains(model)) {
                data.remove(model);
            }
        }
        // Entries that are still present are not duplicated, because SortedList matches incoming
        // items against held ones through compare and areItemsTheSame.
        data.addAll(models);
        data.endBatchedUpdates();
    }

    public void setData(List<T> data) {
        List<WrappedEntity<T>> wrappedData = wrapData(data);
        replaceAll(wrappedData);

        // unfilteredData is refilled with the same wrappers, so later filter calls search the new
        // set.
        unfilteredData.clear();
        unfilteredData.addAll(wrappedData);
    }

    /**
     * Add all item from data, replace same items and don`t delete nothing
     */
    public void updateData(List<T> data) {
        List<WrappedEntity<T>> wrappedData = wrapData(data);
        add(wrappedData);

        // Keeps unfilteredData in step: old wrappers equal to incoming ones are dropped, then all
        // new ones are appended.
        updateUnfilteredData(wrappedData);
    }

    /**
     * Remove only data with same object, else they are ignored
     */
    public void removeData(List<T> data) {
        List<WrappedEntity<T>> unwrappedData = Lists.newArrayList();
        for (T d : data) {
            // These wrappers carry no filter text; they only serve to locate the matching entries
            // already held.
            unwrappedData.add(new WrappedEntity<T>(d, null));
        }
        remove(unwrappedData);

        unfilteredData.removeAll(unwrappedData);
    }

    private void updateUnfilteredData(List<WrappedEntity<T>> wrappedData) {
        Iterator<WrappedEntity<T>> iterator = this.unfilteredData.iterator();
        while (iterator.hasNext()) {
            WrappedEntity<T> next = iterator.next();
            // contains uses WrappedEntity.equals, and it scans the whole new list for each old
            // entry.
            if (wrappedData.contains(next)) {
                iterator.remove();
            }
        }

        unfilteredData.addAll(wrappedData);
    }

    @Override
    public void filter(String queryString) {
        filterQuery = queryString;

        if (StringUtils.isEmpty(queryString)) {
            // An empty query shows every item again.
            replaceAll(unfilteredData);
        } else {
            // dataToFilter was lower-cased in wrapData, so lowering the query makes the substring
            // match case-insensitive: the query "Ab" matches the text "cabin".
            final String filter = queryString.toLowerCase();

            List<WrappedEntity<T>> filteredData = Lists.newArrayList();
            for (WrappedEntity<T> entity : unfilteredData) {
                if (entity.dataToFilter.contains(filter)) {
                    filteredData.add(entity);
                }
            }

            replaceAll(filteredData);
        }
    }

    private List<WrappedEntity<T>> wrapData(List<T> data) {
        List<WrappedEntity<T>> wrappedData = Lists.newArrayList();
        for (T entity : data) {
            String dataToFilter = collectDataToFilter(entity);
            dataToFilter = dataToFilter.toLowerCase();

            wrappedData.add(new WrappedEntity<T>(entity, dataToFilter));
        }
        return wrappedData;
    }

    public List<T> getAllData() {
        // Returns entities in unfilteredData order, not the sorted visible order, and includes
        // items hidden by the current filter; Guava's toList makes an immutable copy.
        return FluentIterable.from(unfilteredData)
                .transform(new Function<WrappedEntity<T>, T>() {
                    @Override
                    public T apply(WrappedEntity<T> entry) {
                        return entry.entity;
                    }
                })
                .toList();
    }

    /**
     * Supplies the text that filter searches; wrapData calls toLowerCase on it, so a null result
     * throws a NullPointerException.
     */
    protected abstract String collectDataToFilter(T entity);

    /**
     * Used by the SortedList callback to decide whether a row must be redrawn (contents) and
     * whether two wrappers denote the same row (items).
     */
    protected abstract boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem);

    protected abstract boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2);

}
