/*
 * Returns the booking history of the given customer types by running
 * GetSmallBookingDetailsListAction with the same customer types and done-only flag, with no
 * archive request or sync step of its own.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;

import java.util.List;

public class LoadHistoryJobsDbAction extends SecurityRestAction<DetailedBookingsResponse> {

    private List<CustomerType> customerTypes;
    private boolean onlyDoneBooking;

    public LoadHistoryJobsDbAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    @Override
    protected DetailedBookingsResponse execute(RestManager manager) throws RestError {
        final DetailedBookingsResponse resultResponse = new DetailedBookingsResponse();
        // When customerTypes is null or empty, bookings is left unset rather than set to an empty
        // list, unlike LoadHistoryJobsAction.
        if (ArrayUtils.isNotEmpty(customerTypes)) {
            resultResponse.bookings = executeAction(new GetSmallBookingDetailsListAction(customerTypes, onlyDoneBooking));
        }
        return resultResponse;
    }
}
