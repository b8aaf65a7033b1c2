/*
 * Asks the address book REST service whether a booking's job stops are available for a given
 * booking operation type. The booking id goes out as the request's job id, and the customer type
 * sent is always corporate.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;

import java.util.UUID;

public class CheckAvailableAddressesAciton extends ClientRestAction<JobStopsAvailabilityResponse> {

    /**
     * Sent to the server as the request's jobId.
     */
    private UUID bookingId;
    private BookingOperationType type;

    public CheckAvailableAddressesAciton(UUID bookingId, BookingOperationType type) {
        this.bookingId = bookingId;
        this.type = type;
    }

    @Override
    protected JobStopsAvailabilityResponse execute(ClientRestManager rest) throws RestError {
        JobStopsAvailabilityRequest request = new JobStopsAvailabilityRequest();
        request.jobId = bookingId;
        request.type = type;
        // Fixed value: callers cannot choose another customer type, unlike the favourite address
        // actions, which take one.
        request.customerType = CustomerType.CORPORATE;
        AddressBookRestService service = rest.getService(AddressBookRestService.class);
        // Returned unchanged; reading the availability result is left to the caller.
        return service.checkJobStopsAvailability(request);
    }
}
