/*
 * Builds a ConfirmJobRequest from a JobContext and sends it to the booking REST service, together
 * with the device's language, screen size and UTC offset. The constructor reads job.service once,
 * so a later change to job.service is not seen by execute; every other job field is read when
 * execute runs. Subclasses can override createConfirmJobRequest to supply a request subtype and
 * getRequestId to choose the request id. execute calls both hooks while it fills the request.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.DateUtils;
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
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ConfirmJobAction extends ClientRestAction<ConfirmJobResponse> {

    protected JobContext job;
    protected JobService service;
    private CustomerType customerType;
    private boolean asap;
    private Date date;

    public ConfirmJobAction(JobContext job, CustomerType customerType, boolean asap, Date date) {
        this.job = job;
        this.service = job.service;
        this.customerType = customerType;
        this.asap = asap;
        this.date = date;
    }

    @Override
    protected ConfirmJobResponse execute(ClientRestManager rest) throws RestError {
        // Every required job value is checked first; a null value, or an empty stops list, throws
        // and no request is sent.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(service);
        Preconditions.checkNotNull(job.paymentTypePojo);
        Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);
        Preconditions.checkNotNull(job.price);

        ConfirmJobRequest request = createConfirmJobRequest();
        request.customerType = customerType;

        request.operationType = job.operationType;
        // For every operation type except CREATE, the existing job id goes out as usedJobId; for
        // CREATE that field is left unset.
        if (job.operationType != BookingOperationType.CREATE)
            request.usedJobId = job.id;

        request.service = service;
        request.paymentType = job.paymentTypePojo;
        request.asap = asap;
        request.date = date;

        // Only stops whose address has a non-null source are sent. For example, three stops where
        // the middle one's address.source is null yield a two-stop list. Each stop's address
        // itself must be non-null, or this loop throws.
        request.stops = new ArrayList<>();
        for (Stop stop : job.stops) {
            if (stop.address.source != null) {
                request.stops.add(stop);
            }
        }

        request.routeInfo = job.routeInfo;
        request.price = job.price;
        request.contact = job.contact;
        request.passengers = job.passengers;

        // References are copied only for corporate customers; for retail or anonymous customers
        // they stay unset even if the context holds some.
        if (customerType == CustomerType.CORPORATE) {
            request.references = job.references;
        }

        // Only the instructions that JobHelper reports as selected are sent, not the full
        // instruction list from the context.
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);

        request.loyaltyCard = job.loyaltyCard;
        request.voucher = job.voucher;
        if (job.promoCode != null)
            request.promoCode = job.promoCode.number;
        request.notes = job.notes;
        request.requestId = getRequestId(job);

        // Boolean.TRUE.equals treats a null creditCardsAvailable as false, so in that case no card
        // is attached.
        if (Boolean.TRUE.equals(job.paymentTypePojo.creditCardsAvailable))
            request.creditCard = job.creditCard;

        // The PayPal account is attached only when AppUtils recognises the payment type code as
        // PayPal.
        if (AppUtils.isPayPalPayment(job.paymentTypePojo.code))
            request.payPalAccount = job.payPalAccount;

        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;

        // These device values are read at call time, so a locale or screen change before execute
        // is reflected in the request.
        String language = AppUtils.toBcp47Language(Locale.getDefault());
        int screenHeight = AppUtils.getScreenHeight();
        int screenWidth = AppUtils.getScreenWidth();
        int utcOffset = DateUtils.getOffsetFromUtc();

        return rest.getService(BookingRestService.class)
                .confirmJob(language, screenHeight, screenWidth, utcOffset, request);
    }

    /**
     * The default returns the id already stored in the context; subclasses may override it to
     * supply a different one.
     */
    protected UUID getRequestId(JobContext context) {
        return context.requestId;
    }

    /**
     * This hook lets subclasses return a subtype of ConfirmJobRequest; execute fills its fields
     * the same way either way.
     */
    protected ConfirmJobRequest createConfirmJobRequest() {
        return new ConfirmJobRequest();
    }
}
