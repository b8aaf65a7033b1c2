/*
 * Four referral code statuses, ACTIVE, BANNED, USED and EXPIRED, and each id equals the constant's
 * name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum ReferralCodeStatus implements IdEnum<String> {

    ACTIVE("ACTIVE"),

    BANNED("BANNED"),

    USED("USED"),

    EXPIRED("EXPIRED");

    ReferralCodeStatus(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
