/*
 * Asks the booking service how long a service will take to be available at a pickup address and
 * copies the answer into a response together with the requested service. It builds one stop from
 * the pickup address, marks airport and train pickups as already arrived, picks a payment type
 * from the service's allowed types and the customer's saved default, and sends the request to the
 * arrival endpoint for those pickups and to the regular delay endpoint otherwise. The prefs field
 * comes from the companion metacode injector.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import android.content.SharedPreferences;

import com.google.common.collect.Iterables;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CalculateAvailableServiceDelayAction extends ClientRestAction<CalculateAvailableServiceDelayResponse> {

    /**
     * Holds the saved default payment type per customer type; injected, not set by the
     * constructor.
     */
    protected SharedPreferences prefs;

    private CustomerType customerType;
    private Address pickupAddress;
    private JobService service;
    private BookingOperationType operationType;
    private UUID jobId;
    private UUID requestId;

    public CalculateAvailableServiceDelayAction(CustomerType customerType,
                                                Address pickupAddress,
                                                JobService service,
                                                BookingOperationType operationType,
                                                UUID jobId,
                                                UUID requestId) {
        this.customerType = customerType;
        this.pickupAddress = pickupAddress;
        this.service = service;
        this.operationType = operationType;
        this.jobId = jobId;
        this.requestId = requestId;
    }

    @Override
    protected CalculateAvailableServiceDelayResponse execute(ClientRestManager rest) throws RestError {
        // Stays null, with no request sent, when customerType, service or pickupAddress is null.
        CalculateAvailableServiceDelayResponse result = null;
        if (customerType != null && service != null && pickupAddress != null) {
            result = new CalculateAvailableServiceDelayResponse();
            // True for the five airport and train source types; it sets both the arrival details
            // below and which endpoint is called.
            boolean isArrivalJob =
                    pickupAddress.source == AddressSource.AIRPORT ||
                            pickupAddress.source == AddressSource.AIRPORT_TERMINAL ||
                            pickupAddress.source == AddressSource.AIRPORT_MEETING_POINT ||
                            pickupAddress.source == AddressSource.TRAIN ||
                            pickupAddress.source == AddressSource.TRAIN_MEETING_POINT;
            DelayRequest request = new DelayRequest();
            request.requestId = this.requestId;
            request.customerType = this.customerType;
            request.operationType = this.operationType;

            Stop stop = new Stop(this.pickupAddress);
            // Copies the from-coordinates only when both are present, so a half-filled pair is
            // never sent.
            if (pickupAddress.fromLatitude != null && pickupAddress.fromLongitude != null) {
                stop.fromLatitude = pickupAddress.fromLatitude;
                stop.fromLongitude = pickupAddress.fromLongitude;
            }

            if (isArrivalJob) {
                // Marks the passenger as arrived with zero pickup delay, so the delay is computed
                // from now.
                stop.arrivalDetails = new ArrivalDetails();
                stop.arrivalDetails.arrived = true;
                stop.arrivalDetails.pickupTimeDelay = 0;
            }
            request.stops = Collections.singletonList(stop);
            request.service = this.service;
            request.instructions = null;

            List<String> availablePaymentTypes = this.service.getAvailablePaymentTypes();
            String defaultPaymentType = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), null);
            // With allowed types CASH and CARD, a saved CARD is kept, a saved VOUCHER falls back
            // to CASH, and an empty allowed list leaves the saved value, which may be null.
            if (availablePaymentTypes.contains(defaultPaymentType)) {
                request.paymentType = defaultPaymentType;
            } else {
                request.paymentType = Iterables.getFirst(availablePaymentTypes, defaultPaymentType);
            }
            // Any operation other than CREATE, including a null operationType, sends jobId as
            // usedJobId.
            if (this.operationType != BookingOperationType.CREATE) {
                request.usedJobId = this.jobId;
            }
            DelayResponse response;
            if (isArrivalJob) {
                response = rest.getService(BookingRestService.class).calculateArrivalDelay(request);
            } else {
                response = rest.getService(BookingRestService.class).calculateDelay(request);
            }
            // A null reply returns the result with only default fields and no service set.
            if (response != null) {
                result.status = response.status;
                result.errorMessage = response.errorMessage;
                result.offerService = response.offerService;
                result.delay = response.delay;
                result.service = this.service;
            }
        }
        return result;
    }
}
