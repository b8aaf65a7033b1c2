/*
 * Plain holder for corporate account identity: account, pin and caller each as a UUID with a
 * display string, plus two boolean flags.
 */
package com.telsaria.sherlock.mobile.client.dto;

import java.util.UUID;

public class CorporateAuthInfo {
    public UUID accountId;
    public String accountName;
    public String accountNumber;
    public UUID pinId;
    public String pinName;
    public UUID callerId;
    public String caller;
    public boolean reportsAvailable;
    public boolean madeBookings;
}
