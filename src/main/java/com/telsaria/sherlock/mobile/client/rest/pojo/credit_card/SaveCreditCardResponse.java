/*
 * Response returning a RedirectDto and a CreditCardDto. Unlike the redirect field in
 * Init3DSResponse, redirectInfo has no @Nullable annotation.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class SaveCreditCardResponse extends BaseResponse {
    public RedirectDto redirectInfo;
    public CreditCardDto creditCard;
}
