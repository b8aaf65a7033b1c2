/*
 * Records four pass flags for one instruction id and name, covering parameter existence,
 * mandatory, type and value checks. Each flag defaults to false.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import java.io.Serializable;
import java.util.UUID;

public class InstructionsValidationInfo implements Serializable {

    public UUID instructionId;
    public String name;
    public boolean parameterExistsPassed;
    public boolean parameterMandatoryPassed;
    public boolean parameterTypePassed;
    public boolean parameterValuePassed;
}
