/*
 * Response that adds a list of SpecialInstructionFieldDto objects, held in instructions, to the
 * inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadSpecialInstructionsResponse extends BaseResponse {

    public List<SpecialInstructionFieldDto> instructions;

}
