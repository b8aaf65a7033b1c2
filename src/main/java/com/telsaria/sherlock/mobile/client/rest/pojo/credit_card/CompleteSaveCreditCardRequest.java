/*
 * Customer request carrying a content string and a map of string parameters.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Map;

public class CompleteSaveCreditCardRequest extends CustomerRequest {
    public String content;
    public Map<String, String> parameters;
}
