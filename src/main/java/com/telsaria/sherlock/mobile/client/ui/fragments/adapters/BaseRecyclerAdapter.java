/*
 * Base RecyclerView adapter that lays out an optional header row, the data rows and an optional
 * footer row over a single list. getItemCount and getItemViewType map adapter positions to these
 * three kinds. onCreateViewHolder and onBindViewHolder dispatch to a hook for each kind, and item
 * positions are shifted down by one when a header exists before they reach getDataItem and
 * onBindItemViewHolder. Clicks go through one-click adapters to the optional
 * OnListItemSelectedListener. Subclasses must supply item view holders and item binding, and may
 * override the header and footer hooks.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data;
    protected OnListItemSelectedListener<T> listItemSelectedListener;
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    /**
     * View type ids returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;
    public static final int FOOTER_VIEW_TYPE = 2;

    /**
     * BaseRecyclerAdapter_Metacode.applyLogger fills this with the logger named
     * BaseRecyclerAdapter.
     */
    protected Logger logger;

    protected BaseViewHolder headerViewHolder;
    protected BaseViewHolder footerViewHolder;

    public BaseRecyclerAdapter(List<T> data, boolean hasHeader, boolean hasFooter) {
        this.data = data;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;

        // Runs in the constructor, so the logger is in place before any row is bound or clicked.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public BaseRecyclerAdapter(List<T> data, boolean hasHeader, boolean hasFooter,
                               OnListItemSelectedListener<T> listItemSelectedListener) {
        this(data, hasHeader, hasFooter);

        this.listItemSelectedListener = listItemSelectedListener;
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<T> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    public void setData(List<T> data) {
        // Copying into the held list keeps the adapter's own instance; the identity check stops
        // clear from emptying the source when the caller passes that same list back.
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        // Notifies even when nothing was copied, so a caller that changed the held list in place
        // still gets a full refresh.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
                if (viewHolder != null) {
                    headerViewHolder = viewHolder;
                    return viewHolder;
                }
                // Without a header holder, the row falls back to an item holder.
                return onCreateItemViewHolder(parent, viewType);

            case FOOTER_VIEW_TYPE:
                viewHolder = onCreateFooterViewHolder(parent, viewType);
                if (viewHolder != null) {
                    footerViewHolder = viewHolder;
                    return viewHolder;
                }

            // A footer hook that returns null falls through to here, so the row gets an item
            // holder.
            case ITEM_VIEW_TYPE:
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    public abstract BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case HEADER_VIEW_TYPE:
                BaseViewHolder headerViewHolder = ((BaseViewHolder) viewHolder);
                headerViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onHeaderSelected();
                        }
                    }
                });

                onBindHeaderViewHolder(headerViewHolder);
                break;

            case FOOTER_VIEW_TYPE:
                BaseViewHolder footerViewHolder = ((BaseViewHolder) viewHolder);
                footerViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onFooterSelected();
                        }
                    }
                });

                onBindFooterViewHolder(footerViewHolder);
                break;

            case ITEM_VIEW_TYPE:
            default:
                final BaseItemViewHolder itemViewHolder = ((BaseItemViewHolder) viewHolder);
                itemViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        // The position is read at click time, because rows may have moved after
                        // binding; -1 means the holder no longer has a position.
                        final int dataPosition = viewHolder.getAdapterPosition();
                        if (dataPosition == -1) {
                            return;
                        }

                        logger.d("Item click");
                        // With a header, adapter position 3 maps to data index 2.
                        final T dataItem = getDataItem(hasHeader ? dataPosition - 1 : dataPosition);

                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onItemSelected(dataItem);
                        }
                    }
                });

                // Passes both the header-corrected data index and the raw adapter position.
                onBindItemViewHolder(itemViewHolder, hasHeader ? position - 1 : position, position);
                break;
        }
    }

    /**
     * Receives a data index that is already corrected for the header.
     */
    protected T getDataItem(int adapterPosition) {
        return data.get(adapterPosition);
    }

    public abstract void onBindItemViewHolder(BaseItemViewHolder itemViewHolder, int dataPosition, int position);

    public void onBindHeaderViewHolder(BaseViewHolder headerViewHolder) {
    }

    public void onBindFooterViewHolder(BaseViewHolder footerViewHolder) {
    }

    @Override
    public int getItemCount() {
        return getItemCount(ArrayUtils.isEmpty(data) ? 0 : data.size());
    }

    protected int getItemCount(int dataSize) {
        int result = dataSize;
        // An empty list yields zero rows, so the header and footer are hidden too.
        if (result == 0) return 0;
        if (hasHeader) result++;
        if (hasFooter) result++;
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 3 data items, the count is 5: position 0 is the header, 4 is
        // the footer, and 1 to 3 are items.
        return hasHeader && position == 0 ? HEADER_VIEW_TYPE : (hasFooter && position == getItemCount() - 1 ? FOOTER_VIEW_TYPE : ITEM_VIEW_TYPE);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            MetaHelper.findViews(this, itemView);
        }
    }

    public static class BaseItemViewHolder extends BaseViewHolder {

        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Applies the same header offset as onBindViewHolder to the current adapter position; a
         * holder without a position gives -1, which becomes -2 with a header.
         */
        public int getDataPosition(boolean hasHeader) {
            final int position = getAdapterPosition();
            return hasHeader ? position - 1 : position;
        }
    }
}
