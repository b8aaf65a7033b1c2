/*
 * Serializable record of a lost-property report: its id, date, current status and the text
 * describing the property.
 */
package com.telsaria.sherlock.mobile.client.dto.lost_property;

import com.telsaria.sherlock.mobile.client.dto.enums.LostPropertyStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class LostPropertyDto implements Serializable {

    public UUID id;

    public Date date;

    public LostPropertyStatus status;

    public String property;
}
