/*
 * Loads one booking from the server, saves it locally and returns it as read back from the
 * database, then loads the driver's photo when the booking refers to one. A response that is not
 * OK or has no booking gets a placeholder booking holding only the requested id and customer type.
 * Callers therefore always see a booking unless the service itself returned null.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;

import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;

public class LoadJobDetailsAction extends BaseBookingDetailsAction<BookingDetailsResponse> {
    private UUID jobId;
    private CustomerType customerType;

    protected Logger logger;

    public LoadJobDetailsAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected BookingDetailsResponse execute(ClientRestManager manager) throws RestError {
        // A null id fails at once, before any request is built.
        Preconditions.checkNotNull(jobId);

        BookingIdRequest bookingIdRequest = new BookingIdRequest();
        bookingIdRequest.customerType = customerType;
        bookingIdRequest.id = jobId;

        BookingRestService service = manager.getService(BookingRestService.class);

        BookingDetailsResponse response = service.loadJobDetails(bookingIdRequest);

        if (response != null) {
            if (response.status == ResponseStatus.OK && response.booking != null) {
                try {
                    cascadeCreateOrUpdate(Collections.singletonList(response.booking));
                    // Reading back by id replaces the server's object with the version stored in
                    // the database.
                    response.booking = executeAction(new GetBookingDetailsByIdAction(response.booking.id));
                } catch (SQLException e) {
                    // A failed save is only logged; the read-back is skipped and the booking
                    // received from the server is returned.
                    logger.e(e.getMessage(), e);
                }
                if (response.booking.driver != null && response.booking.driver.photoId != null) {
                    executeAction(new LoadDriverPhotoAction(response.booking.driver.photoId));
                }
            } else {
                BookingDetails booking = new BookingDetails();
                booking.id = jobId;
                booking.customerType = customerType;
                response.booking = booking;
            }
        }

        // A null service response is returned as null.
        return response;
    }
}
