/*
 * Requests a price from the booking REST service for a job with a given service, customer type and
 * timing. execute validates the inputs and fills a request from the overridable createPriceRequest
 * with the job's stops, route, contact, passengers, luggage counts and payment-related fields. It
 * makes one service call, then stamps the response with the service passed to the constructor. The
 * priced service is a constructor argument rather than job.service, so separate actions built from
 * one job can each price a different service.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;

import java.util.ArrayList;
import java.util.Date;

public class CalculatePriceAction extends ClientRestAction<PriceResponse> {
    protected JobContext job;
    private CustomerType customerType;
    private JobService service;
    private boolean asap;
    private Date date;

    public CalculatePriceAction(JobContext job, CustomerType customerType, JobService service,
                                boolean asap, Date date) {
        this.job = job;
        this.customerType = customerType;
        this.service = service;
        this.asap = asap;
        this.date = date;
    }

    @Override
    protected PriceResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(service);
        // An empty or null stop list fails with IllegalArgumentException from checkArgument, while
        // the other checks throw NullPointerException.
        Preconditions.checkArgument(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);

        PriceRequest request = createPriceRequest();

        request.customerType = customerType;
        request.service = service;
        // Unlike the delay requests, the whole payment type object is sent here, not just its
        // code.
        request.paymentType = job.paymentTypePojo;
        request.asap = asap;
        request.date = date;
        request.operationType = job.operationType;
        request.notes = job.notes;
        request.requestId = job.requestId;
        if (job.operationType != BookingOperationType.CREATE) request.usedJobId = job.id;
        request.stops = new ArrayList<>();
        // Stops whose address.source is null are skipped, and order is kept.
        for (Stop stop : job.stops) if (stop.address.source != null) request.stops.add(stop);
        request.routeInfo = job.routeInfo;
        request.contact = job.contact;
        request.passengers = job.passengers;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.voucher = job.voucher;
        request.loyaltyCard = job.loyaltyCard;
        if (job.promoCode != null) request.promoCode = job.promoCode.number;
        // Card and PayPal details are attached only when the payment type permits them: the card
        // when creditCardsAvailable is true, the PayPal account when AppUtils.isPayPalPayment
        // accepts the payment code. With no payment type, neither is sent.
        if (job.paymentTypePojo != null && BooleanUtils.isTrue(job.paymentTypePojo.creditCardsAvailable)) {
            request.creditCard = job.creditCard;
        }
        if (job.paymentTypePojo != null && AppUtils.isPayPalPayment(job.paymentTypePojo.code)) {
            request.payPalAccount = job.payPalAccount;
        }
        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;

        PriceResponse response = rest.getService(BookingRestService.class).calculatePrice(request);
        // Overwrites the response's service with the one priced, so the caller gets it back
        // whatever the server put in that field.
        response.service = this.service;
        return response;
    }

    protected PriceRequest createPriceRequest() {
        return new PriceRequest();
    }
}
