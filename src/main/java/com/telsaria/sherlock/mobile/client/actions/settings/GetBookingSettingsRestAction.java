/*
 * Exposes the booking settings lookup as a RestAction. execute ignores the RestManager and
 * delegates to a new GetBookingSettingsAction for the same customer type, so stored data is used
 * first.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;

public class GetBookingSettingsRestAction extends RestAction<BookingSettings> {
    private final CustomerType customerType;

    public GetBookingSettingsRestAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected BookingSettings execute(RestManager rest) throws RestError {
        return executeAction(new GetBookingSettingsAction(customerType));
    }
}
