/*
 * Response carrying four session strings (API version, id, gateway URL and merchant id) together
 * with a CreditCardDto.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class MasterCardSessionResponse extends BaseResponse {
    public String apiVersion;
    public String id;
    public String gatewayUrl;
    public String merchantId;
    public CreditCardDto creditCard;
}
