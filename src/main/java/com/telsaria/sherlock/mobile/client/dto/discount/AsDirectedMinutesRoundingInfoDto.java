/*
 * Pairs a caption with a rounded minute count, which may be null because it is a boxed Integer.
 */
package com.telsaria.sherlock.mobile.client.dto.discount;

import java.io.Serializable;

public class AsDirectedMinutesRoundingInfoDto implements Serializable {

    public String  caption;
    public Integer asDirectedRoundedMinutes;
}
