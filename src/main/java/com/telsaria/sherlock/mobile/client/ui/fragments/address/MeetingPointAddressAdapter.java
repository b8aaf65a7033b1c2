/*
 * Shows meeting point addresses through the shared address adapter, adding three behaviours. Rows
 * available to neither retail nor corporate customers are dimmed. Airport and train meeting points
 * get a dedicated icon tinted with the customer type's primary colour, while other sources fall
 * back to the base icon and colour. After every filter pass, the whole list is redrawn.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class MeetingPointAddressAdapter extends AddressAdapter<MeetingPointAddressDto> {

    public MeetingPointAddressAdapter(CustomerType customerType, AddressSearchType addressType,
                                      OnListItemSelectedListener<WrappedEntity<MeetingPointAddressDto>> listener) {
        super(customerType, addressType, listener);
    }

    @Override
    protected void updateItemViewHolderVisibility(AddressItemViewHolder holder, MeetingPointAddressDto addressDto) {
        // Traced over true/false flags: retail false and corporate true gives full opacity; retail
        // false and corporate false gives dimmed; retail true gives full opacity whatever
        // corporate is. A row is dimmed only when both flags are false.
        if (BooleanUtils.isFalse(addressDto.isAvailableForRetail)) {
            setAddressItemViewHolderVisibility(holder, BooleanUtils.isTrue(addressDto.isAvailableForCorporate));
        } else {
            if (BooleanUtils.isFalse(addressDto.isAvailableForCorporate)) {
                setAddressItemViewHolderVisibility(holder, BooleanUtils.isTrue(addressDto.isAvailableForRetail));
            } else {
                setAddressItemViewHolderVisibility(holder, true);
            }
        }
    }

    private void setAddressItemViewHolderVisibility(AddressItemViewHolder holder, boolean visible) {
        if (visible) {
            // Both branches set alpha explicitly, so a holder's look depends only on the DTO now
            // bound to it.
            holder.nameTextView.setAlpha(1f);
            holder.addressTypeImageView.setAlpha(1f);
        } else {
            holder.nameTextView.setAlpha(0.3f);
            holder.addressTypeImageView.setAlpha(0.3f);
        }
    }

    @Override
    protected int getAddressTypeIconResId(MeetingPointAddressDto addressDto) {
        // Only these two sources get the meeting point icon; getAddressIconColor below checks the
        // same two so that icon and tint stay paired.
        if (addressDto.source == AddressSource.AIRPORT_MEETING_POINT ||
                addressDto.source == AddressSource.TRAIN_MEETING_POINT) {
            return R.drawable.ic_select_address_arrival_meeting_point;
        }
        return super.getAddressTypeIconResId(addressDto);
    }

    @Override
    protected int getAddressIconColor(MeetingPointAddressDto addressDto) {
        if (addressDto.source == AddressSource.AIRPORT_MEETING_POINT ||
                addressDto.source == AddressSource.TRAIN_MEETING_POINT) {
            // The tint follows the adapter's customerType, so the same address is coloured
            // differently for each customer type.
            return UiHelper.getCustomerTypePrimaryColor(customerType);
        }
        return super.getAddressIconColor(addressDto);
    }

    @Override
    public void filter(String text) {
        super.filter(text);
        // Refreshes the whole list after the base filter runs, rather than notifying individual
        // item changes.
        notifyDataSetChanged();
    }
}
