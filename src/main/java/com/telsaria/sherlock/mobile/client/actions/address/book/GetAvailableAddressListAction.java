/*
 * Returns the stored list of available addresses for corporate customers whose booking settings
 * carry restrictions, and a new response in every other case. The settings come from running
 * GetBookingSettingsAction through executeAction, and the stored list is read from storageBean
 * under a fixed key.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

public class GetAvailableAddressListAction extends Action<LoadAvailableAddressListResponse> {

    protected StorageBean storageBean;

    protected CustomerType customerType;

    public GetAvailableAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadAvailableAddressListResponse execute() {

        // Null and non-corporate customer types skip the settings lookup and the storage access
        // entirely.
        if (customerType != null && customerType == CustomerType.CORPORATE) {
            GetBookingSettingsAction getSettingsAction = new GetBookingSettingsAction(this.customerType);
            BookingSettings settings = executeAction(getSettingsAction);
            // Null settings or null restrictions count as unrestricted, as does a restrictions
            // object reporting none.
            if(settings != null && settings.restrictions != null && settings.restrictions.anyRestrictions()) {
                return (LoadAvailableAddressListResponse) storageBean.get("AVAILABLE_ADDRESSES");
            }
            else {
                storageBean.retrieve("AVAILABLE_ADDRESSES");
            }
        }

        return new LoadAvailableAddressListResponse();
    }
}
