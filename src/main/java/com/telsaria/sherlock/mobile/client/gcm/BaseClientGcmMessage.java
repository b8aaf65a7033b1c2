/*
 * Serializable base for client push messages: alert and title text, a job id and a push message
 * id.
 */
package com.telsaria.sherlock.mobile.client.gcm;

import java.io.Serializable;

public class BaseClientGcmMessage implements Serializable {
    public String alert;
    public String title;
    public String jobId;
    public String pushMessageId;
}
