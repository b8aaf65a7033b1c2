/*
 * Request adding a content string and a string-to-string parameter map to the inherited customer
 * fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Map;

public class CompletePaymentRequest extends CustomerRequest {
    public String content;
    public Map<String, String> parameters;
}
