/*
 * Sends the card details from a server-issued session response to the Mastercard Gateway SDK so
 * that session is updated with the card; the outcome is reported through the supplied
 * GatewayCallback.
 */
package com.telsaria.sherlock.mobile.client.app.payment;

import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;
import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

public class MasterCardGateway {
    public static void updateSession(MasterCardSessionResponse sessionResponse, GatewayCallback gatewayCallback) {
        Gateway gateway = new Gateway();
        // The region is fixed to Europe whatever the session says, while the merchant id comes
        // from the response.
        gateway.setRegion(Gateway.Region.EUROPE);
        gateway.setMerchantId(sessionResponse.merchantId);
        // Keys are the gateway's dotted sourceOfFunds.provided.card paths; expiry month and year
        // are passed on exactly as the response holds them.
        GatewayMap request = new GatewayMap()
                               .set("sourceOfFunds.provided.card.nameOnCard", sessionResponse.creditCard.holderName)
                               .set("sourceOfFunds.provided.card.number", sessionResponse.creditCard.number)
                               .set("sourceOfFunds.provided.card.securityCode", sessionResponse.creditCard.securityNumber)
                               .set("sourceOfFunds.provided.card.expiry.month", sessionResponse.creditCard.expiryMonth)
                               .set("sourceOfFunds.provided.card.expiry.year", sessionResponse.creditCard.expiryYear);
        // Session id, API version and gateway URL are all taken from the same response, so each
        // must be populated before this call.
        gateway.updateSession(sessionResponse.id, sessionResponse.apiVersion, sessionResponse.gatewayUrl, request, gatewayCallback);
    }
}
