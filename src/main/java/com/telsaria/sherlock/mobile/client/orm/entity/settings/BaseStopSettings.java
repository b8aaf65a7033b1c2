/*
 * Abstract base that gives each concrete stop-settings table six nullable Boolean columns. They
 * cover showing and requiring a meeting point for ASAP and prebook orders, and showing and
 * requiring arrival-from for prebook orders. It has no DatabaseTable annotation itself. Its
 * columns land in subclass tables such as AirportStopSettings, next to their own columns.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;

public abstract class BaseStopSettings extends UuidEntity {
    public static final String MEETING_POINT_REQUIRE_FOR_ASAP_COLUMN = "MEETING_POINT_REQUIRE_FOR_ASAP";
    public static final String MEETING_POINT_SHOW_FOR_ASAP_COLUMN = "MEETING_POINT_SHOW_FOR_ASAP";
    public static final String MEETING_POINT_REQUIRE_FOR_PREBOOK_COLUMN = "MEETING_POINT_REQUIRE_FOR_PREBOOK";
    public static final String MEETING_POINT_SHOW_FOR_PREBOOK_COLUMN = "MEETING_POINT_SHOW_FOR_PREBOOK";
    public static final String ARRIVAL_FROM_REQUIRE_FOR_PREBOOK_COLUMN = "ARRIVAL_FROM_REQUIRE_FOR_PREBOOK";
    public static final String ARRIVAL_FROM_SHOW_FOR_PREBOOK_COLUMN = "ARRIVAL_FROM_SHOW_FOR_PREBOOK";

    /**
     * Every flag here is a nullable Boolean, so null means the rule is unset and is kept apart
     * from false.
     */
    @DatabaseField(columnName = MEETING_POINT_REQUIRE_FOR_ASAP_COLUMN)
    public Boolean meetingPointRequireForASAP;

    @DatabaseField(columnName = MEETING_POINT_SHOW_FOR_ASAP_COLUMN)
    public Boolean meetingPointShowForASAP;

    @DatabaseField(columnName = MEETING_POINT_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean meetingPointRequireForPrebook;

    @DatabaseField(columnName = MEETING_POINT_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean meetingPointShowForPrebook;

    /**
     * There are no ASAP variants for arrival-from. Only the prebook pair exists at this level.
     */
    @DatabaseField(columnName = ARRIVAL_FROM_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean arrivalFromRequireForPrebook;

    @DatabaseField(columnName = ARRIVAL_FROM_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean arrivalFromShowForPrebook;
}
