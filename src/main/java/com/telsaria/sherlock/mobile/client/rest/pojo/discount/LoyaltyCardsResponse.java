/*
 * Response that adds a list of LoyaltyCard entities to the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoyaltyCardsResponse extends BaseResponse {

    public List<LoyaltyCard> loyaltyCards;
}
