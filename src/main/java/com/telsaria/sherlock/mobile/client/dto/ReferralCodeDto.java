/*
 * Serializable referral code record with its id, text, status, usage limit and current count,
 * subject and message, vouchers received and an expiry date.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.ReferralCodeStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class ReferralCodeDto implements Serializable {

    public UUID id;
    public String code;
    public ReferralCodeStatus status;
    public int maxUsageCount;
    public int usageCount;
    public String subject;
    public String message;
    public long receivedVouchersCount;
    public Date expirationDate;
}
