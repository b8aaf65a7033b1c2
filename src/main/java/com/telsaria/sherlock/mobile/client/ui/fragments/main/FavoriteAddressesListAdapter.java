/*
 * Feeds a RecyclerView with the user's favourite addresses, plus header and footer rows. The base
 * class takes the list, two flags and the selection listener, and dispatches to the create and
 * bind methods below. Header and footer both use the header layout and HeaderViewHolder, and the
 * header text is rebuilt from the current list size each time it is bound. Item rows show the
 * formatted address, the favourite's name and, only when one is present, its note. The resources
 * field comes from FavoriteAddressesListAdapter_Metacode injection and must be set before a header
 * is bound.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

public class FavoriteAddressesListAdapter extends BaseRecyclerAdapter<FavouriteAddress> {

    /**
     * Set by FavoriteAddressesListAdapter_Metacode.inject, not by the constructor; if it is still
     * null when a header is bound, updateHeaderText throws a NullPointerException.
     */
    protected Resources resources;

    public FavoriteAddressesListAdapter(List<FavouriteAddress> data, OnListItemSelectedListener<FavouriteAddress> listener) {
        super(data, true, true, listener);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__favorite_address_action, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and HeaderViewHolder, and no method in this class
        // sets its text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerAdapter.BaseViewHolder headerViewHolder) {
        updateHeaderText((HeaderViewHolder) headerViewHolder);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseViewHolder, int dataPosition, int listPosition) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
        // Indexed by dataPosition, the index into data, rather than listPosition, the row in the
        // list.
        FavouriteAddress favoriteAddress = this.data.get(dataPosition);
        itemViewHolder.favoriteAddress.setText(new AddressSpannable(itemViewHolder.favoriteAddress.getContext(), favoriteAddress));
        itemViewHolder.favoriteName.setText(favoriteAddress.favouriteName);
        // Rows are recycled, so the note view's visibility is set in both branches; setting it
        // only when a note exists would leave a stale note showing on a reused row.
        if (StringUtils.isNotEmpty(favoriteAddress.note)) {
            itemViewHolder.noteTextView.setVisibility(0);
            itemViewHolder.noteTextView.setText(favoriteAddress.note);
        } else {
            itemViewHolder.noteTextView.setVisibility(8);
        }
    }

    private void updateHeaderText(HeaderViewHolder viewHolder) {
        // Joins the formatted header string with the plural form chosen for the same size. For
        // example, 3 favourites gives the header with 3, a space, then the plural for 3. An empty
        // list passes 0 to both.
        viewHolder.headerTextView.setText(this.resources.getString(R.string.favoriteAddressActionAdapter_header, Integer.valueOf(this.data.size())) + " " + this.resources.getQuantityString(R.plurals.count_addresses, this.data.size()));
    }

    public static class HeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * Assigned by FavoriteAddressesListAdapter_HeaderViewHolder_Metacode; package-private so
         * that class in the same package can set it.
         */
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        /**
         * These three views are assigned by FavoriteAddressesListAdapter_ItemViewHolder_Metacode
         * through package-private access.
         */
        TextView favoriteAddress;

        TextView favoriteName;

        TextView noteTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
