/*
 * Maps one reference entry of a booking: a named value with display and validation settings, plus
 * an optional dependency on another entry's id. The settings are the default option, the options
 * flag, the tooltip, the pattern, mandatory and must-be-in-list. Each row links to its
 * BookingDetails by id. The two copy constructors carry over only identity, name and value; the
 * second also swaps the value and keeps the dependency.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Reference.TABLE_NAME)
public class Reference extends UuidEntity {
    public static final String TABLE_NAME = "REFERENCE";

    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String VALUE_COLUMN = "REFERENCE_VALUE";
    public static final String DEFAULT_OPTION_COLUMN = "DEFAULT_OPTION";
    public static final String SHOW_OPTIONS_COLUMN = "SHOW_OPTIONS";
    public static final String TOOLTIP_COLUMN = "TOOLTIP";
    public static final String PATTERN_COLUMN = "PATTERN";
    public static final String MANDATORY_COLUMN = "MANDATORY";
    public static final String MUST_BE_IN_LIST_COLUMN = "MUST_BE_IN_LIST";
    public static final String DEPEND_ON_COLUMN = "DEPEND_ON";
    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = VALUE_COLUMN)
    public String value;

    @DatabaseField(columnName = DEFAULT_OPTION_COLUMN)
    public String defaultOption;

    @DatabaseField(columnName = SHOW_OPTIONS_COLUMN)
    public boolean showOptions;

    @DatabaseField(columnName = TOOLTIP_COLUMN)
    public String tooltip;

    @DatabaseField(columnName = PATTERN_COLUMN)
    public String pattern;

    @DatabaseField(columnName = MANDATORY_COLUMN)
    public boolean mandatory;

    @DatabaseField(columnName = MUST_BE_IN_LIST_COLUMN)
    public boolean mustBeInList;

    /**
     * Holds a bare UUID rather than a foreign object, so nothing here loads the entry it names.
     */
    @DatabaseField(columnName = DEPEND_ON_COLUMN)
    public UUID dependOn;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    public Reference() {
    }

    /**
     * Copies only id, serverEntityId, name and value. The booleans stay false, and the other
     * strings, dependOn and bookingDetails stay null.
     */
    public Reference(Reference reference){
        this.id = reference.id;
        this.serverEntityId = reference.serverEntityId;
        this.name = reference.name;
        this.value = reference.value;
    }

    /**
     * Runs the one-argument copy first and then overwrites value, so newValue wins: copying a
     * reference whose value is A with newValue B gives B. It also carries dependOn, which the
     * one-argument form leaves null.
     */
    public Reference(Reference reference, String newValue){
        this(reference);
        this.value = newValue;
        this.dependOn = reference.dependOn;
    }
}
