/*
 * Binds a list of Airline entities to rows showing the name, a combined code line and a tinted
 * icon. setData with a query stores the query first, so the next binds highlight it in both the
 * name and the code. The code line joins IATA and ICAO with a slash and is hidden when both are
 * empty. The icon is tinted by the customer type given at construction.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class AirlineAdapter extends BaseRecyclerAdapter<Airline> {

    @Inject
    protected Context context;

    /**
     * Starts empty so highlighting does nothing until setData(List, String) supplies a query.
     */
    private String searchQuery = "";
    private CustomerType customerType;

    public AirlineAdapter(CustomerType customerType,
            OnListItemSelectedListener<Airline> airlineHotAddressALonItemSelectedListener) {
        // Starts with a fresh empty list; rows appear only after setData is called.
        super(new ArrayList<Airline>(), false, false, airlineHotAddressALonItemSelectedListener);
        this.customerType = customerType;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_airline, parent, false);

        return new AirlineItemViewHolder(viewItem);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int dataPosition, int adapterPosition) {
        AirlineItemViewHolder viewHolder = (AirlineItemViewHolder) holder;
        // The list itself may hold null entries, which are checked below.
        Airline airline = data.get(dataPosition);

        if (airline != null) {
            viewHolder.nameTextView.setText(UiHelper.highlightText(airline.name, searchQuery));

            // Built up step by step; for example iata "LH" and icao "DLH" give "LH/DLH", icao
            // alone gives "DLH", and neither gives "" so the code line is hidden.
            String airlineCode = "";
            if (StringUtils.isNotEmpty(airline.iata)) {
                airlineCode += airline.iata;
            }
            if (StringUtils.isNotEmpty(airline.icao)) {
                // The slash is added only when an IATA code is already present, so a lone ICAO
                // code has no leading slash.
                if (StringUtils.isNotEmpty(airlineCode)) {
                    airlineCode += "/";
                }
                airlineCode += airline.icao;
            }
            // Visibility is set in both branches because a recycled row may still carry the
            // previous airline's state.
            if (StringUtils.isNotBlank(airlineCode)) {
                viewHolder.codeTextView.setVisibility(View.VISIBLE);

                viewHolder.codeTextView.setText(UiHelper.highlightText(airlineCode,searchQuery));
            } else {
                viewHolder.codeTextView.setVisibility(View.GONE);
            }
        }

        // Runs even when airline is null, so the icon tint is always refreshed for the row.
        viewHolder.iconImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));
    }

    public void setData(List<Airline> data, String searchQuery) {
        // The query must be stored before setData, because setData may trigger the binds that read
        // searchQuery for highlighting.
        this.searchQuery = searchQuery;
        setData(data);
    }

    /**
     * View holder class for airline item.
     */
    public static class AirlineItemViewHolder extends BaseItemViewHolder {

        @FindView(R.id.airlineItem_iconImageView)
        ImageView iconImageView;
        @FindView(R.id.airlineItem_nameTextView)
        TextView nameTextView;
        @FindView(R.id.airlineItem_codeTextView)
        TextView codeTextView;

        public AirlineItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
