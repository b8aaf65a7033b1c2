/*
 * Response holding a list of InstructionsValidationInfo objects and a list of SpecialInstruction
 * entities alongside the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.booking.InstructionsValidationInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ValidateSpecialInstructionsResponse extends BaseResponse {

    public List<InstructionsValidationInfo> validation;
    public List<SpecialInstruction> instructions;
}
