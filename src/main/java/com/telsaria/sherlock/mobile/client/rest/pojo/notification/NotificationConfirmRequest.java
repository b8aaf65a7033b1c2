/*
 * Holds a single public String, pushMessageId, which is null until assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.notification;

public class NotificationConfirmRequest {
     public String pushMessageId;
}
