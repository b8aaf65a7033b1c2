/*
 * Extends BaseResponse with one RedirectDto, so this result carries redirect data rather than an
 * account.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class SavePayPalAccountResponse extends BaseResponse {
    public RedirectDto redirectInfo;
}
