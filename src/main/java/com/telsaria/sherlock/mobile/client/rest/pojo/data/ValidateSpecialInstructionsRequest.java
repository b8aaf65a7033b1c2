/*
 * Request extending CustomerRequest rather than CustomerDataRequest, with one list of
 * SpecialInstruction entities in instructions.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.List;

public class ValidateSpecialInstructionsRequest extends CustomerRequest {

    public List<SpecialInstruction> instructions;

}
