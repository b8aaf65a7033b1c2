/*
 * Adapts a list of items to a RecyclerView whose rows are swipeable layouts, with an optional
 * header row at position 0 and an optional footer row at the end. An adapter position maps to a
 * data index by subtracting one when a header exists, and the header and footer appear only while
 * the list has data. A row click closes any open swipe and reports the item to the
 * OnListItemSelectedListener, and starting to open one row closes the others through the swipe
 * library's item manager. The first data row can play a short open-and-close hint animation,
 * counted in injected SharedPreferences so that it stops after a set number of showings.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Meta;

import java.util.List;

/**
 * Subclasses create and bind item rows and may supply header and footer holders. Item holders must
 * be SwipeItemViewHolder, because binding casts to that type.
 */
public abstract class BaseSwipeAdapter<T> extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;
    public static final int FOOTER_VIEW_TYPE = 2;
    /**
     * Delays in milliseconds from the moment of posting. The hint row opens at 300 and closes at
     * 1000, so it stays open for about 700.
     */
    protected static final int INTRODUCTION_CLOSE_DELAY = 1000;
    protected static final int INTRODUCTION_SHOW_DELAY = 300;
    /**
     * Default for getIntroductionShowingCount: the hint may play while the stored count for the
     * key is below 2.
     */
    protected static final int DEFAULT_INTRODUCTION_SHOWING_COUNT = 2;

    protected List<T> data;
    protected OnListItemSelectedListener<T> listItemSelectedListener;
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    /**
     * Cleared after the first hint, so each adapter instance plays the hint at most once.
     */
    protected boolean introductionAnimationAwait = true;

    /**
     * Filled during MetaHelper.inject in the constructor; read only when getIntroductionPrefsKey
     * is non-null.
     */
    @Meta
    protected SharedPreferences prefs;

    /**
     * These fields hold the most recently created header and footer holders.
     */
    protected BaseViewHolder headerViewHolder;
    protected BaseViewHolder footerViewHolder;

    public BaseSwipeAdapter(List<T> data, boolean hasHeader, boolean hasFooter) {
        this.data = data;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public BaseSwipeAdapter(List<T> data, boolean hasHeader, boolean hasFooter, OnListItemSelectedListener<T> listItemSelectedListener) {
        this(data, hasHeader, hasFooter);
        this.listItemSelectedListener = listItemSelectedListener;
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<T> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    /**
     * Mutates the list passed to the constructor instead of replacing it, so callers sharing that
     * list see the new contents. Passing the same list as data keeps its contents.
     */
    public void replaceData(List<T> data) {
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        // Notifies even when the same list was passed, so in-place edits made by the caller are
        // picked up.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null header or footer holder falls through to onCreateItemViewHolder, and that row is
        // built as an ordinary item.
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                BaseViewHolder headerViewHolder = onCreateHeaderViewHolder(parent, viewType);
                if (headerViewHolder != null) {
                    this.headerViewHolder = headerViewHolder;
                    return this.headerViewHolder;
                }
                break;
            case FOOTER_VIEW_TYPE:
                BaseViewHolder footerViewHolder = onCreateFooterViewHolder(parent, viewType);
                if (footerViewHolder != null) {
                    this.footerViewHolder = footerViewHolder;
                    return this.footerViewHolder;
                }
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Nullable
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Nullable
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            // The header and footer click listeners are set on every bind and forward only when a
            // listener is set.
            case HEADER_VIEW_TYPE:
                BaseViewHolder baseHeaderViewHolder = (BaseViewHolder) viewHolder;
                baseHeaderViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onHeaderSelected();
                        }
                    }
                });
                onBindHeaderViewHolder(baseHeaderViewHolder);
                break;
            case FOOTER_VIEW_TYPE:
                BaseViewHolder baseFooterViewHolder = (BaseViewHolder) viewHolder;
                baseFooterViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onFooterSelected();
                        }
                    }
                });
                onBindFooterViewHolder(baseFooterViewHolder);
                break;
            case ITEM_VIEW_TYPE:
                final SwipeItemViewHolder itemViewHolder = (SwipeItemViewHolder) viewHolder;
                // Tapping the surface of an open row closes it.
                itemViewHolder.swipeLayout.setClickToClose(true);
                itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(createItemClickListener(viewHolder));
                mItemManger.bindView(itemViewHolder.itemView, position);
                itemViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        // Keeps at most one row open: starting to open one closes all the rest.
                        mItemManger.closeAllExcept(layout);
                    }
                });
                // For example, with a header, adapter position 3 is data index 2; without one, it
                // is data index 3.
                int dataPos = hasHeader ? (position - 1) : position;
                onBindItemViewHolder(itemViewHolder, dataPos, position);
                // The hint needs a non-null key, the first data row, a pending flag on this
                // instance, and a stored count below the limit. With the default limit of 2,
                // stored counts 0 and 1 play the hint and 2 does not.
                if (introductionAnimationAwait && dataPos == 0 && getIntroductionPrefsKey() != null) {
                    int showCount = prefs.getInt(getIntroductionPrefsKey(), 0);
                    if (showCount < getIntroductionShowingCount()) {
                        introductionAnimationAwait = false;
                        animateIntroduction(itemViewHolder);
                    }
                }
        }
    }

    public abstract void onBindItemViewHolder(SwipeItemViewHolder viewHolder, int dataPosition, int adapterPosition);

    public void onBindHeaderViewHolder(BaseViewHolder viewHolder) {}

    public void onBindFooterViewHolder(BaseViewHolder viewHolder) {}

    protected View.OnClickListener createItemClickListener(final RecyclerView.ViewHolder viewHolder) {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                mItemManger.closeAllItems();
                // Read at click time, so the index reflects moves made since binding; NO_POSITION
                // means the holder is no longer tied to an item.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int dataPosition = hasHeader ? adapterPosition - 1 : adapterPosition;
                T dataItem = getDataItem(dataPosition);
                if (listItemSelectedListener != null) {
                    listItemSelectedListener.onItemSelected(dataItem);
                }
            }
        };
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mItemManger.closeAllItems();
    }

    /**
     * Callers pass the index into data after they have removed the header offset.
     */
    protected T getDataItem(int adapterPosition) {
        return data.get(adapterPosition);
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with both a header and a footer give 5. An empty list gives 0, so
        // neither extra row shows without data.
        return getItemCount(ArrayUtils.isEmpty(data) ? 0 : data.size());
    }

    protected int getItemCount(int dataSize) {
        if (dataSize == 0) {
            return 0;
        }
        if (hasHeader) dataSize++;
        if (hasFooter) dataSize++;
        return dataSize;
    }

    /*
     * If header exists then header position is first, for footer it is the last
     */
    @Override
    public int getItemViewType(int position) {
        // For example, with a count of 5 from 3 items plus a header and footer, position 0 is the
        // header, 4 is the footer, and 1 to 3 are items.
        if (hasHeader && position == 0) {
            return HEADER_VIEW_TYPE;
        }
        if (hasFooter && (position == (getItemCount() - 1))) {
            return FOOTER_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, the same id that the SwipeItemViewHolder lookup
        // uses.
        return R.id.viewHolder_swipeLayout;
    }

    protected <VH extends SwipeItemViewHolder> void animateIntroduction(final VH itemViewHolder) {
        // The count is stored before the animation runs, so a hint that is cut short still counts.
        int introductionCount = prefs.getInt(getIntroductionPrefsKey(), 0) + 1;
        prefs.edit().putInt(getIntroductionPrefsKey(), introductionCount).apply();
        // Both runnables are posted on the swipe layout together, each delay measured from now.
        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.open(true, true);
            }
        }, INTRODUCTION_SHOW_DELAY);
        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.close(true, false);
            }
        }, INTRODUCTION_CLOSE_DELAY);
    }

    /**
     * Returning null turns the hint off.
     */
    protected abstract String getIntroductionPrefsKey();

    protected int getIntroductionShowingCount() {
        return DEFAULT_INTRODUCTION_SHOWING_COUNT;
    }

    public static class SwipeItemViewHolder extends BaseViewHolder {
        @FindView
        public SwipeLayout swipeLayout;
        public SwipeItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getDataPosition(boolean hasHeader) {
            // For example, adapter position 1 with a header gives 0. When getAdapterPosition
            // returns NO_POSITION, the result is that value, or one less with a header.
            int adapterPosition = getAdapterPosition();
            return hasHeader ? (adapterPosition - 1) : adapterPosition;
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Runs in the base constructor, so annotated view fields such as swipeLayout are
            // looked up before a subclass constructor body runs.
            MetaHelper.findViews(this, itemView);
        }
    }
}
