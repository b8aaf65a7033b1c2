/*
 * Request extending CustomerDataRequest with one extra field, the UUID amendJobId, which is null
 * unless assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoadPaymentTypesRequest extends CustomerDataRequest {

    public UUID amendJobId;

}
