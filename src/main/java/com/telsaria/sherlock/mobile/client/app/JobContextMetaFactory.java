/*
 * Contract for obtaining a JobContext, either blank for a new booking or built from stored
 * BookingDetails for an operation type.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

public interface JobContextMetaFactory {

    JobContext getJobContext();

    JobContext getJobContext(BookingDetails bookingDetails, BookingOperationType bookingOperationType);
}
