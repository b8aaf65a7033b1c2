/*
 * Splits discounts into two lists of DiscountDetailsDto, applied and excluded. Either list is null
 * until it is set.
 */
package com.telsaria.sherlock.mobile.client.dto.discount;

import java.io.Serializable;
import java.util.List;

public class DiscountInfoDto implements Serializable {

    public List<DiscountDetailsDto> appliedDiscounts;
    public List<DiscountDetailsDto> excludedDiscounts;
}
