/*
 * Carries one special-instruction option as read-only values. Nothing in the class sets the
 * fields, so they are filled from outside, for example through Java serialisation, and only read
 * here.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * A special instruction the customer may add to a booking: whether it takes a parameter, of which
 * type (with the allowed values of an ENUM), and the customer's saved preference.
 */
public class SpecialInstructionFieldDto implements Serializable {

    private UUID id;
    private String name;
    private String code;
    private InstructionParameterType parameterType;
    /**
     * The allowed choices for an ENUM parameter. The class does not enforce that this is non-null
     * or non-empty for any type.
     */
    private List<String> values;
    private boolean preference;
    /**
     * The saved value that goes with the preference flag. The flag and the string are kept apart,
     * so nothing here ties a true preference to a non-null value.
     */
    private String preferenceValue;
    private boolean parameterExists;
    /**
     * Whether the customer must give a parameter. It is meant alongside parameterExists, but the
     * class keeps the two flags independent.
     */
    private boolean parameterMandatory;

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public InstructionParameterType getParameterType() {
        return parameterType;
    }

    public List<String> getValues() {
        return values;
    }

    public boolean isPreference() {
        return preference;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public boolean isParameterExists() {
        return parameterExists;
    }

    public boolean isParameterMandatory() {
        return parameterMandatory;
    }
}
