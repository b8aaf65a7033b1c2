/*
 * Builds a ready-to-edit JobContext from a stored booking, for amending it or for another
 * operation type, and returns it in a QuickBookingResponse. After requiring a network connection,
 * it reads the booking again by id and builds the context. For operations other than amend, it
 * returns early with ADDRESS_SEARCH_FAILED or RESTRICTED_ADDRESS when the server rejects the
 * service at the first stop or flags any stop. It then appends a caption-only stop for as-directed
 * or destination-unknown routes, and keeps only the special instructions the server still offers
 * for the service.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.app.Application;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CheckAvailableAddressesAciton;
import com.telsaria.sherlock.mobile.client.actions.data.CheckAvailableServicesAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.QuickBookingResponse;

import java.util.ArrayList;

public class QuickBookingAction extends ClientRestAction<QuickBookingResponse> {
    private BookingDetails bookingDetails;
    private BookingOperationType operationType;

    /**
     * context supplies the localized strings, and jobContextMetaFactory turns the booking into a
     * JobContext.
     */
    protected Application context;
    protected JobContextMetaFactory jobContextMetaFactory;

    public QuickBookingAction(BookingDetails bookingDetails, BookingOperationType operationType) {
        this.bookingDetails = bookingDetails;
        this.operationType = operationType;
    }

    @Override
    protected QuickBookingResponse execute(ClientRestManager manager) throws RestError {
        // Without a connection the action fails at once with a network error that carries the
        // localized message, before any lookup.
        if (!AppUtils.checkInternetConnection()) {
            throw new RestNetworkError(context.getString(R.string.networkProblems));
        }

        // The passed booking is used only for its id; everything below works on the copy read back
        // by id.
        bookingDetails = executeAction(new GetBookingDetailsByIdAction(bookingDetails.id));
        JobContext jobContext;

        // Amending skips both availability checks.
        if (operationType == BookingOperationType.AMEND) {
            jobContext = jobContextMetaFactory.getJobContext(bookingDetails, BookingOperationType.AMEND);
        } else {
            jobContext = jobContextMetaFactory.getJobContext(bookingDetails, operationType);

            // Service availability is checked for the first stop's address, so the context must
            // hold at least one stop here. A null action result or a null value skips the check
            // and execution continues.
            RestActionResult checkAvailableServicesActionResult = executeAction(new CheckAvailableServicesAction(bookingDetails.customerType, jobContext.stops.get(0).address));
            if (checkAvailableServicesActionResult != null) {
                CheckServicesResponse response = (CheckServicesResponse) checkAvailableServicesActionResult.value;
                if (response != null && !response.available) {
                    QuickBookingResponse result = new QuickBookingResponse(jobContext, bookingDetails.customerType);
                    result.status = ResponseStatus.ADDRESS_SEARCH_FAILED;
                    return result;
                }
            }

            // The stop check runs only when restrictions exist for the customer type. Any returned
            // stop marks the booking as restricted, and the server's message is passed on.
            if (AddressesRestrictionsHelper.getAddressRestrictions(bookingDetails.customerType) != null) {
                RestActionResult checkJobStopsAvailabilityRes = executeAction(new CheckAvailableAddressesAciton(bookingDetails.id, operationType));
                if (checkJobStopsAvailabilityRes != null) {
                    JobStopsAvailabilityResponse jobStopsAvailabilityResponse = (JobStopsAvailabilityResponse) checkJobStopsAvailabilityRes.value;
                    if (jobStopsAvailabilityResponse != null && ArrayUtils.isNotEmpty(jobStopsAvailabilityResponse.stops)) {
                        QuickBookingResponse result = new QuickBookingResponse(jobContext, bookingDetails.customerType);
                        result.status = ResponseStatus.RESTRICTED_ADDRESS;
                        result.errorMessage = jobStopsAvailabilityResponse.message;
                        return result;
                    }
                }
            }
        }

        // The extra stop has an address with only a caption set, and it is added after the real
        // stops.
        if (jobContext.routeInfo != null && (jobContext.routeInfo.asDirected || jobContext.routeInfo.destinationUnknown)) {
            Address address = new Address();
            if (jobContext.routeInfo.asDirected) {
                // Durations up to 59 minutes use the minutes text; longer ones are split into
                // hours and minutes, so 135 gives 2 and 15.
                if (jobContext.routeInfo.asDirectedMinutes <= 59) {
                    address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected, String.valueOf(jobContext.routeInfo.asDirectedMinutes));
                } else {
                    address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour, String.valueOf(jobContext.routeInfo.asDirectedMinutes / 60), String.valueOf(jobContext.routeInfo.asDirectedMinutes % 60));
                }
            } else {
                address.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);
            }
            Stop stop = new Stop(address);

            jobContext.stops.add(stop);
        }

        // Instructions are reloaded only when the context already has some.
        if (ArrayUtils.isNotEmpty(jobContext.instructions)) {
            RestActionResult addInstructionsResult = executeAction(new LoadSpecialInstructionListAction(bookingDetails.service, JobHelper.getAmendJobId(jobContext)));
            if (addInstructionsResult.isSuccessful()) {
                ArrayList<SpecialInstruction> filterInstrictions = new ArrayList<SpecialInstruction>();
                LoadSpecialInstructionsResponse response = (LoadSpecialInstructionsResponse) addInstructionsResult.value;
                if (response != null && response.status == ResponseStatus.OK) {
                    // The result follows the server's order and keeps each local instruction whose
                    // code matches. A null or non-OK response leaves the filtered list empty,
                    // which drops all instructions.
                    for (SpecialInstructionFieldDto instructionDto : response.instructions) {
                        for (SpecialInstruction instruction : jobContext.instructions) {
                            if (instruction.code.equals(instructionDto.getCode())) {
                                filterInstrictions.add(instruction);
                            }
                        }
                    }
                }

                jobContext.instructions = filterInstrictions;
            } else {
                // A failed instruction load ends the action with that result's error.
                throw addInstructionsResult.getError();
            }
        }

        // No status is set here, unlike the two early returns above.
        return new QuickBookingResponse(jobContext, bookingDetails.customerType);
    }
}
