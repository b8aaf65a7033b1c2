/*
 * Customer request whose InitType chooses SAVE or BOOKING. It also carries card, session, amend
 * job and booking request identifiers.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class Init3DSRequest extends CustomerRequest {
    public InitType type;
    public UUID creditCardId;
    public String creditCardNumber;
    public String sessionId;
    public UUID amendJobId;
    public UUID bookingRequestId;
}
