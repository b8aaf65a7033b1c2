/*
 * Serializable outcome of a PayPal transaction: its id, whether it succeeded, and a token.
 */
package com.telsaria.sherlock.mobile.client.dto.paypal;

import java.io.Serializable;
import java.util.UUID;

public class PayPalFeedbackDto implements Serializable {

    public UUID transactionId;

    public boolean success;
    public String token;

}
