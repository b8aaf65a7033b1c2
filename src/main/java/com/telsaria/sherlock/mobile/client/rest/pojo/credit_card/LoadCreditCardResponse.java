/*
 * Response holding a list of ShortCreditCard entries. The list is marked @Nullable, so a missing
 * list must be handled apart from an empty one.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

import javax.annotation.Nullable;

public class LoadCreditCardResponse extends BaseResponse {
    @Nullable
    public List<ShortCreditCard> creditCards;
}
