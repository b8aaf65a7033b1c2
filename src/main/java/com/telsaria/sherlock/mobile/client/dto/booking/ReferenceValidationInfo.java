/*
 * Records whether the pattern, required and must-be-in-list checks passed for one reference id and
 * name.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import java.util.UUID;

public class ReferenceValidationInfo {
    public UUID referenceId;
    public String name;
    public boolean patternPassed;
    public boolean requiredPassed;
    public boolean mustBeInListPassed;
}
