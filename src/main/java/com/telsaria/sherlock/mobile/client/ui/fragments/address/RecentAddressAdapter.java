/*
 * Lists recent addresses with a note line and a favourite check box, on top of AddressAdapter's
 * shared row binding. Tapping the box records that holder and asks the favourite listener to add
 * or remove the address. When the result comes back, startCreateFavouriteAddressAnimation or
 * startRemoveFavouriteAddressAnimation updates that holder's caption and plays the check or
 * uncheck animation. updateFavouriteData copies favourite names and notes from a fresh favourite
 * list into every unfiltered entry. Rows are sorted by a usage count picked from the current
 * search type, and restricted addresses are dimmed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.log.Log;

import java.util.List;
import java.util.UUID;

public class RecentAddressAdapter extends AddressAdapter<RecentAddress> {

    /**
     * Injected by RecentAddressAdapter_Metacode as the logger named "RecentAddressAdapter".
     */
    @Log
    protected Logger logger;

    private OnFavouriteAddressActionListener favouriteAddressListener;
    /**
     * Holder whose favourite box was tapped last; the animation methods read it and then clear it.
     */
    private RecentItemViewHolder selectedHolder;

    public RecentAddressAdapter(OnListItemSelectedListener<WrappedEntity<RecentAddress>> listItemSelectedListener, OnFavouriteAddressActionListener favouriteAddressActionListener) {
        super(listItemSelectedListener);
        this.favouriteAddressListener = favouriteAddressActionListener;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_recent_address, parent, false);
        return new RecentItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder baseViewHolder, int viewPosition, int adapterPosition) {
        // The base class binds the shared parts of the row before the extra views are set here.
        super.onBindItemViewHolder(baseViewHolder, viewPosition, adapterPosition);
        final RecentAddress address = data.get(viewPosition).entity;
        if (address == null) {
            return;
        }
        final RecentItemViewHolder holder = (RecentItemViewHolder) baseViewHolder;

        setNote(holder.noteTextView, address);

        // The checked state comes only from whether the entry carries a favourite name.
        holder.favouriteCheckBox.setChecked(isFavouriteAddress(address));
        holder.favouriteCheckBox.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Without a listener, a tap does nothing and no holder is recorded.
                if (favouriteAddressListener != null) {
                    selectedHolder = holder;
                    // Branches on the box's current state: unchecked asks the listener to add,
                    // checked asks it to remove.
                    if (!holder.favouriteCheckBox.isChecked()) {
                        logger.d("Favorite checkbox click: add");
                        favouriteAddressListener.onAddFavouriteAddress(address);
                    } else {
                        logger.d("Favorite checkbox click: remove");
                        favouriteAddressListener.onRemoveFavouriteAddress(address);
                    }
                }
            }
        });

        // Global entries and airport, train, ship-terminal and berth sources hide the box with
        // INVISIBLE, which keeps its space in the row.
        if (address.global
            || address.source == AddressSource.AIRPORT
            || address.source == AddressSource.AIRPORT_TERMINAL
            || address.source == AddressSource.AIRPORT_MEETING_POINT
            || address.source == AddressSource.TRAIN
            || address.source == AddressSource.TRAIN_MEETING_POINT
            || address.source == AddressSource.SHIP_TERMINAL
            || address.source == AddressSource.BERTH) {
            holder.favouriteCheckBox.setVisibility(View.INVISIBLE);
        } else {
            holder.favouriteCheckBox.setVisibility(View.VISIBLE);
        }

        // Dims the row to 30% opacity only when restrictions and a search type are both set and
        // that type is restricted. Otherwise it restores full opacity for reused holders.
        if (address.restrictions != null && addressSearchType != null && address.restrictions.isRestricted(addressSearchType)) {
            holder.nameTextView.setAlpha(0.3f);
            holder.addressTypeImageView.setAlpha(0.3f);
        } else {
            holder.nameTextView.setAlpha(1f);
            holder.addressTypeImageView.setAlpha(1f);
        }

    }

    /**
     * Uses isNotEmpty, so a note made only of spaces is still shown; the text is highlighted
     * against the current filterQuery.
     */
    public void setNote(TextView view, RecentAddress address) {
        if (StringUtils.isNotEmpty(address.note)) {
            view.setVisibility(View.VISIBLE);
            String note = address.note;
            view.setText(UiHelper.highlightText(note, filterQuery));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setAddressCaption(TextView textView, RecentAddress address) {
        // For the name "Home", prefixString is "Home\n" with length 5. The bold and colour spans
        // cover 0–4 ("Home"), and the 0.8 size span covers only 4–5, the newline before the
        // address text.
        if (isFavouriteAddress(address)) {
            String prefixString = address.favouriteName + "\n";
            SpannableStringBuilder spannable = new SpannableStringBuilder(prefixString);
            spannable.append(new AddressSpannable(context, address));
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, address.favouriteName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_text)), 0, address.favouriteName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.8f), address.favouriteName.length(), prefixString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The second colour span, on the same newline range, is applied only to addresses that
            // are not W3W addresses.
            if (!AddressSpannable.isW3WAddress(address)) {
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.recent_favourite_address_text_color)), address.favouriteName.length(), prefixString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(UiHelper.highlightText(spannable, filterQuery));
        } else {
            super.setAddressCaption(textView, address);
        }
    }

    /**
     * Favourite status is read from favouriteName alone, not from any favourite list.
     */
    private boolean isFavouriteAddress(RecentAddress address) {
        return StringUtils.isNotBlank(address.favouriteName);
    }

    public void startCreateFavouriteAddressAnimation(final FavouriteAddress address) {
        if (selectedHolder != null)
        {
            // A header shifts adapter positions by one. For example, with a header, adapter
            // position 3 maps to data index 2.
            int index = hasHeader
                    ? selectedHolder.getAdapterPosition() - 1
                    : selectedHolder.getAdapterPosition();
            final WrappedEntity<RecentAddress> wrappedEntityItem = data.get(index);
            // Copies the new favourite's fields into the recent entry so the delayed caption and
            // note refresh show them.
            wrappedEntityItem.entity.addressId = address.addressId;
            wrappedEntityItem.entity.latitude = address.latitude;
            wrappedEntityItem.entity.longitude = address.longitude;
            wrappedEntityItem.entity.source = address.source;
            wrappedEntityItem.entity.customerType = address.customerType;
            wrappedEntityItem.entity.favouriteName = address.favouriteName;
            wrappedEntityItem.entity.note = address.note;

            // Captured locally because selectedHolder may be replaced by another tap before the
            // delayed task runs.
            final RecentItemViewHolder holder = selectedHolder;
            // Waits 320 ms, posted through the check box, before refreshing the row and playing
            // the check animation.
            holder.favouriteCheckBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAddressCaption(holder.nameTextView, wrappedEntityItem.entity);
                    setNote(holder.noteTextView, wrappedEntityItem.entity);

                    holder.favouriteCheckBox.startCheckAnimation();
                    // Clears selectedHolder only if no newer tap has replaced it during the delay.
                    if (selectedHolder == holder) {
                        selectedHolder = null;
                    }
                    // The listener is notified after the row is updated; it was non-null when the
                    // tap recorded this holder.
                    favouriteAddressListener.onFavouriteCreated(address);
                }
            }, 320);
        }
    }

    public void startRemoveFavouriteAddressAnimation(RecentAddress address) {
        if (selectedHolder != null)
        {
            // Resets the caption through the base getAddressCaption; the note view is left
            // unchanged.
            selectedHolder.nameTextView.setText(getAddressCaption(address));
            selectedHolder.favouriteCheckBox.startUncheckAnimation();
            selectedHolder = null;
        }
    }

    public void updateFavouriteData(List<FavouriteAddress> favouriteAddressList) {
        // Guava's uniqueIndex throws IllegalArgumentException when two favourites share an
        // addressId, and NullPointerException when an addressId is null.
        ImmutableMap<UUID, FavouriteAddress> favouriteAddressesMap = Maps.uniqueIndex(favouriteAddressList, new Function<FavouriteAddress, UUID>() {
            @Override
            public UUID apply(FavouriteAddress input) {
                return input.addressId;
            }
        });
        boolean listChanged = false;
        // Walks unfilteredData so entries hidden by the current filter are kept in sync as well.
        for (WrappedEntity<RecentAddress> recentAddressItem : unfilteredData) {
            RecentAddress address = recentAddressItem.entity;
            // A recent entry with a null addressId finds no match, because ImmutableMap.get
            // returns null for it.
            FavouriteAddress favouriteAddress = favouriteAddressesMap.get(address.addressId);
            if (favouriteAddress != null) {
                // An entry that is becoming a favourite counts as a change even before its fields
                // are compared.
                if (!isFavouriteAddress(address)) {
                    listChanged = true;
                }
                if (!Objects.equal(address.favouriteName, favouriteAddress.favouriteName)) {
                    address.favouriteName = favouriteAddress.favouriteName;
                    listChanged = true;
                }
                if (!Objects.equal(address.note, favouriteAddress.note)) {
                    address.note = favouriteAddress.note;
                    listChanged = true;
                }
            } else if (isFavouriteAddress(address)) {
                address.favouriteName = null;
                listChanged = true;
            }
        }

        if (listChanged)
        {
            // A single full refresh after the loop, and only when at least one entry changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public int compare(WrappedEntity<RecentAddress> lhs, WrappedEntity<RecentAddress> rhs) {
            // PICKUP uses the pickup counts when either side has one, DROPOFF likewise uses the
            // drop counts, and every other case falls back to the overall usageCount.
            if ((addressSearchType == AddressSearchType.PICKUP)
                    && ((lhs.entity.pickupUsageCount != null) || (rhs.entity.pickupUsageCount != null)))
            {
                return compareRecentAddressByUsageCounts(lhs.entity.pickupUsageCount, rhs.entity.pickupUsageCount);

            } else if ((addressSearchType == AddressSearchType.DROPOFF)
                    && ((lhs.entity.dropUsageCount != null) || (rhs.entity.dropUsageCount != null))) {
                return compareRecentAddressByUsageCounts(lhs.entity.dropUsageCount, rhs.entity.dropUsageCount);

            } else {
                return compareRecentAddressByUsageCounts(lhs.entity.usageCount, rhs.entity.usageCount);
            }
    }

    private int compareRecentAddressByUsageCounts(Integer lhsUsageCount, Integer rhsUsageCount)
    {
        // Null counts are placed ahead of non-null ones.
        if (lhsUsageCount == null) return -1;
        if (rhsUsageCount == null) return 1;
        // Negation puts higher counts first. For example, 5 against 2 gives 1, negated to -1, so 5
        // sorts before 2.
        return lhsUsageCount.compareTo(rhsUsageCount) * (-1);
    }

    /**
     * Its two extra fields are assigned by RecentAddressAdapter_RecentItemViewHolder_Metacode from
     * the row view.
     */
    public static class RecentItemViewHolder extends AddressItemViewHolder {

        @FindView(id = R.id.addressItem_noteTextView)
        CustomFontTextView noteTextView;
        @FindView(id = R.id.addressItem_favouriteCheckBox)
        CircleCheckBox favouriteCheckBox;

        public RecentItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
