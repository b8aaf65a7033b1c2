/*
 * Shows plain string options for corporate login in a filterable list built on BaseFilterAdapter.
 * Each row shows the option text highlighted against filterQuery, with the icon hidden. Rows sort
 * case-insensitively, and the filter searches the lower-cased option.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class CorporateLoginOptionsAdapter extends BaseFilterAdapter<String> {

    public CorporateLoginOptionsAdapter(OnListItemSelectedListener<WrappedEntity<String>> onListItemSelectedListener) {
        super(false, false, onListItemSelectedListener);
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<String> item1, WrappedEntity<String> item2) {
        // Items are matched by string equality, so equal option strings are treated as the same
        // item.
        return item1.entity.equals(item2.entity);
    }

    @Override
    protected boolean areContentsTheSame(
            WrappedEntity<String> oldItem, WrappedEntity<String> newItem) {
        // Contents always compare equal, so only areItemsTheSame separates entries.
        return true;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_corporate_login_option, parent, false);
        return new OptionItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(
            BaseRecyclerAdapter.BaseItemViewHolder viewHolder, int dataPosition, int adapterPosition
    ) {
        OptionItemViewHolder holder = ((OptionItemViewHolder) viewHolder);
        String option = this.data.get(dataPosition).entity;
        if (option != null) {
            holder.nameTextView.setText(UiHelper.highlightText(option.toString(), filterQuery));
            // The icon from the option layout is hidden on each bound row.
            holder.iconImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int compare(WrappedEntity<String> item1, WrappedEntity<String> item2) {
        // Ordering ignores case: "admin" sorts before "Billing" because "admin" is compared with
        // "billing".
        return item1.entity.toLowerCase().compareTo(item2.entity.toLowerCase());
    }

    @Override
    protected String collectDataToFilter(String entity) {
        // The filter matches against the lower-cased option, so "Billing" is searched as
        // "billing".
        return entity.toLowerCase();
    }

    /**
     * nameTextView and iconImageView are assigned by
     * CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode, not by this constructor.
     */
    public static class OptionItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        public TextView nameTextView;

        public ImageView iconImageView;

        public OptionItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
