/*
 * Extends BaseResponse with a list of ProfilePayment values and a boolean flag. The list starts as
 * an empty ArrayList rather than null, and the flag defaults to false.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LoadProfilePaymentTypeResponse extends BaseResponse {
    public List<ProfilePayment> profilePayments = new ArrayList<>();
    public boolean isMultiplePaymentTypeCCAvailable;
}
