/*
 * Asks the server for a price offer on a job. The constructor captures the job context, service,
 * price and timing. execute checks the required job fields, copies them into a request, sends it
 * through the job offer service and attaches the chosen service to a successful reply. Subclasses
 * can supply a different request object by overriding createJobOfferRequest.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;

import java.util.ArrayList;
import java.util.Date;

public class MakeOfferAction extends ClientRestAction<JobOfferResponse> {

    protected JobContext job;

    private JobService service;

    private Price price;

    private CustomerType customerType;

    private boolean asap;

    private Date date;

    public MakeOfferAction(JobContext job, JobService service, Price price, CustomerType customerType,
                           boolean asap, Date date) {
        this.job = job;
        this.service = service;
        this.price = price;
        this.customerType = customerType;
        this.asap = asap;
        this.date = date;
    }

    @Override
    protected JobOfferResponse execute(ClientRestManager rest) throws RestError {
        // All of these must hold before anything is sent: a customer type, an operation type, a
        // service, a payment type, at least one stop, route info and a price. A null value throws
        // NullPointerException, and an empty stop list throws IllegalStateException.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(service);
        Preconditions.checkNotNull(job.paymentTypePojo);
        Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);
        Preconditions.checkNotNull(price);

        JobOfferRequest request = createJobOfferRequest();
        request.customerType = customerType;
        request.operationType = job.operationType;
        // Any operation other than CREATE works on an existing job, so its id is sent as
        // usedJobId.
        if (job.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
        request.service = service;
        request.paymentType = job.paymentTypePojo;
        request.asap = asap;
        request.date = date;
        request.stops = new ArrayList<>();
        // Only stops whose address has a source are sent; for example, with three stops where the
        // middle one has a null source, the request carries two.
        for (Stop stop : job.stops) {
            if (stop.address.source != null) {
                request.stops.add(stop);
            }
        }
        request.routeInfo = job.routeInfo;
        request.price = price;
        request.contact = job.contact;
        request.passengers = job.passengers;
        // References are sent only for corporate customers; other customer types leave the field
        // unset.
        if (customerType == CustomerType.CORPORATE) {
            request.references = job.references;
        }
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.loyaltyCard = job.loyaltyCard;
        request.voucher = job.voucher;
        // Only the promo code's number is sent, and only when a promo code is present.
        if (job.promoCode != null) {
            request.promoCode = job.promoCode.number;
        }
        request.notes = job.notes;
        request.requestId = job.requestId;
        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;

        JobOfferRestService offerService = rest.getService(JobOfferRestService.class);
        JobOfferResponse response = offerService.makeOffer(request);

        // The service is put back on the response only when it arrived with status OK.
        if (response != null && response.status == ResponseStatus.OK) {
            response.service = service;
        }

        return response;
    }

    /**
     * Hook so subclasses can return a subtype of JobOfferRequest; execute then fills the common
     * fields on it.
     */
    protected JobOfferRequest createJobOfferRequest() {
        return new JobOfferRequest();
    }
}
