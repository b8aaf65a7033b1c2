/*
 * Base request holding one date field, lastUpdateDate, for subclasses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import java.util.Date;

public class BaseDatedRequest {

    public Date lastUpdateDate;
}
