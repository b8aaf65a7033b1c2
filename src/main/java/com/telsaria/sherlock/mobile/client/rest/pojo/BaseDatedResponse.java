/*
 * Response base that adds a date to the inherited status and error message.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import java.util.Date;

public class BaseDatedResponse extends BaseResponse {

    public Date lastUpdateDate;
}
