/*
 * Carries offset and limit paging values and a last-update date alongside the customer data
 * inherited from CustomerDataRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.Date;

public class ArchiveBookingsRequest extends CustomerDataRequest {
    public Integer offset;
    public Integer limit;
    public Date lastUpdateDate;
}
