/*
 * Push message that adds a message type string and full text to the base fields.
 */
package com.telsaria.sherlock.mobile.client.gcm;

public class StatusChangedGcmMessage extends BaseClientGcmMessage {

    public String messageType;

    public String fullText;
}
