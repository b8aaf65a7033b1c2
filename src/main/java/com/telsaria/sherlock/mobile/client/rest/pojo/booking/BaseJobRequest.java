/*
 * Base job request: extends CustomerRequest with two UUIDs and a BookingOperationType.
 * DelayRequest, JourneyTimeRequest and PrebookLimitRequest inherit these fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class BaseJobRequest extends CustomerRequest {
    public UUID usedJobId;
    public UUID requestId;
    public BookingOperationType operationType;
}
