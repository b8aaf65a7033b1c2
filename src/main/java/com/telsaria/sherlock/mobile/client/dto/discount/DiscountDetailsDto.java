/*
 * Describes one discount: its reason, the discount and discounted-tax amounts as PriceField
 * values, and fields for a related promo code, loyalty card and voucher.
 */
package com.telsaria.sherlock.mobile.client.dto.discount;

import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.io.Serializable;

public class DiscountDetailsDto implements Serializable {
    public String reason;
    public PriceField discount;
    public PriceField discountedTax;
    public PromoCode promoCode;
    public LoyaltyCard loyaltyCard;
    public Voucher voucher;
}
