/*
 * Serializable carousel entry wrapping a service item with a boxed delay that can be null and a
 * delay state that starts as LOADING.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;

import java.io.Serializable;

public class ServiceCarouselItem implements Serializable {

    public ServiceItem serviceItem;
    public Integer delay;
    public DelayState delayState = DelayState.LOADING;
    public boolean delayChanged;
    public String errorMsg;
    public boolean offerServiceAvailable;
}
