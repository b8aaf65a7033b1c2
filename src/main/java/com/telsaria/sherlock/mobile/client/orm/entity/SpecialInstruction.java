/*
 * Maps one special instruction attached to a booking: its type id, name, code and a free-form
 * value, linked to BookingDetails by id. It can be seeded from a SpecialInstructionFieldDto, which
 * is also kept in memory next to a selection flag.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = SpecialInstruction.TABLE_NAME)
public class SpecialInstruction extends UuidEntity {
    public static final String TABLE_NAME = "SPECIAL_INSTRUCTION";
    public static final String NAME_COLUMN = "NAME";
    public static final String TYPE_ID_COLUMN = "TYPE_ID";
    public static final String VALUE_COLUMN = "SPECIAL_INSTRUCTION_VALUE";
    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";
    public static final String CODE_COLUMN = "CODE";

    /**
     * Not annotated, so ORMLite neither stores nor reads it. Every instance, including one loaded
     * from the table, starts out selected.
     */
    public boolean selected = true;

    /**
     * Also not persisted, so it is null on instances loaded from the table.
     */
    public SpecialInstructionFieldDto field;

    @DatabaseField(columnName = TYPE_ID_COLUMN)
    public UUID typeId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;

    @DatabaseField(columnName = VALUE_COLUMN)
    public String value;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    public SpecialInstruction() {
    }

    /**
     * Copies the DTO's id into typeId, along with its name and code; value is left null. A null
     * field throws NullPointerException.
     */
    public SpecialInstruction(SpecialInstructionFieldDto field) {
        this.field = field;
        this.typeId = field.getId();
        this.name = field.getName();
        this.code = field.getCode();
    }
}
