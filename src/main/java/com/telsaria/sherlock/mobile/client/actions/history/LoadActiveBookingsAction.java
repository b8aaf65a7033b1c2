/*
 * Requests active bookings for the customer types returned by ProfileUtils.getLoginCustomerTypes.
 * On an OK reply it runs a LoadDriverPhotoAction for each booking whose driver has a photo id.
 * Unlike the sibling actions it extends SecurityRestAction and receives a RestManager. The
 * response is returned whatever its status.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;

public class LoadActiveBookingsAction extends SecurityRestAction<BookingsResponse> {


    /**
     * Takes no arguments, because the customer types are read from the login profile each time
     * execute runs.
     */
    public LoadActiveBookingsAction() {
    }

    @Override
    protected BookingsResponse execute(RestManager rest) throws RestError {

        BookingsResponse response;

        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = ProfileUtils.getLoginCustomerTypes();

        BookingRestService service = rest.getService(BookingRestService.class);
        response = service.loadActiveBookings(request);

        if (response != null && response.status == ResponseStatus.OK) {
            // Bookings with no driver or no photo id are skipped. Two bookings sharing a photo id
            // each start their own photo load.
            if (ArrayUtils.isNotEmpty(response.bookings)) {
                for (BookingListDto detailedBooking : response.bookings) {
                    if (detailedBooking.driver != null && (detailedBooking.driver.photoId != null)) {
                        executeAction(new LoadDriverPhotoAction(detailedBooking.driver.photoId));
                    }
                }
            }
        }

        return response;
    }
}
