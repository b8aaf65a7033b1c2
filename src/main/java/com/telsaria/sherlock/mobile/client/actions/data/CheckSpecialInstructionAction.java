/*
 * Validates special instructions for one customer type against the booking-data service. Only the
 * instructions picked out by JobHelper.getSelectedSpecialInstructions are sent. An OK response
 * gets the full original list attached, so the caller keeps every instruction, whether it was
 * selected or not.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.List;

public class CheckSpecialInstructionAction extends ClientRestAction<ValidateSpecialInstructionsResponse> {
    private List<SpecialInstruction> instructions;
    private CustomerType customerType;

    public CheckSpecialInstructionAction(List<SpecialInstruction> instructions, CustomerType customerType) {
        this.instructions = instructions;
        this.customerType = customerType;
    }

    @Override
    protected ValidateSpecialInstructionsResponse execute(ClientRestManager restManager) throws RestError {
        // Both checks run before any request is built. An empty list fails with
        // IllegalStateException, and a null customer type fails with NullPointerException from
        // checkNotNull.
        Preconditions.checkState(ArrayUtils.isNotEmpty(instructions));
        Preconditions.checkNotNull(customerType);

        ValidateSpecialInstructionsRequest request = new ValidateSpecialInstructionsRequest();
        request.customerType = customerType;
        request.instructions = JobHelper.getSelectedSpecialInstructions(instructions);

        BookingDataRestService service = restManager.getService(BookingDataRestService.class);
        ValidateSpecialInstructionsResponse response = service.checkSpecialInstruction(request);
        // On a null response or a non-OK status, the response is returned without the instruction
        // list attached.
        if (response != null && response.status == ResponseStatus.OK) {
            response.instructions = instructions;
        }
        return response;
    }
}
