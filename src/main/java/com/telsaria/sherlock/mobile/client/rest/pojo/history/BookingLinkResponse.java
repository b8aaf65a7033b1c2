/*
 * Response holding two strings, a text and a link, on top of BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class BookingLinkResponse extends BaseResponse {
    public String text;
    public String link;
}
