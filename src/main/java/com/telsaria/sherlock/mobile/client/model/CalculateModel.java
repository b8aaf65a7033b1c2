/*
 * Starts booking calculations (delays, price, prebook limit and journey time) as ActiveModelTasks.
 * Each method builds one calculation action and passes it to ActiveModel.execute, and results come
 * back through Observer callbacks keyed by task id. Most methods use a fixed id, while
 * calculateAvailableServiceDelay and calculatePrice take the id from the caller. Only the price
 * action comes from the factory field instead of being constructed directly.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateJourneyTimeAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePrebookLimitAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.UUID;

public class CalculateModel extends ActiveModel {

    /**
     * Creates the CalculatePriceAction for calculatePrice from the same five values that method
     * receives.
     */
    interface MetaFactory {
        CalculatePriceAction getCalculatePriceAction(
                JobContext job,
                CustomerType customerType,
                JobService service,
                boolean asap, Date startDateTime);
    }

    /**
     * Nothing in this class assigns this field. It must be non-null before calculatePrice is
     * called, or that call throws NullPointerException.
     */
    protected MetaFactory factory;

    /**
     * Calculate Delay
     *
     * @param job
     * @param customerType
     */
    public void calculateDelay(JobContext job, CustomerType customerType) {
        ActiveModelTask task = new ActiveModelTask(new CalculateDelayAction(
                job, customerType
        ), "calculate-delay", C.tasks.CALCULATE_DELAY);
        execute(this, task);
    }

    /**
     * Calculate Delay to the booked service
     *
     * @param moveMePoint
     * @param service
     * @param customerType
     * @param bookingOperationType
     */
    public void calculateAvailableServiceDelay(Address moveMePoint, JobService service,
                                               CustomerType customerType, BookingOperationType bookingOperationType,
                                               UUID jobId,
                                               UUID requestId, int taskId) {
        // The action receives customerType first, ahead of moveMePoint and service. jobId and
        // requestId are forwarded as given, and the caller's taskId lets several service-delay
        // checks run at once and report separately.
        ActiveModelTask task = new ActiveModelTask(new CalculateAvailableServiceDelayAction(
                customerType, moveMePoint, service, bookingOperationType, jobId, requestId),
                "calculate-available-service-delay", taskId);
        execute(this, task);
    }

    /**
     * Calculate Arrival Delay
     *
     * @param job
     * @param customerType
     */
    public void calculateArrivalDelay(JobContext job, CustomerType customerType) {
        ActiveModelTask task = new ActiveModelTask(new CalculateArrivalDelayAction(
                job, customerType
        ), "calculate-arrival-delay", C.tasks.CALCULATE_ARRIVAL_DELAY);
        execute(this, task);
    }

    /**
     * Calculate Price
     *
     * @param job
     * @param customerType
     * @param service
     * @param asap
     * @param date
     */
    public void calculatePrice(JobContext job, CustomerType customerType, JobService service, boolean asap, Date date, int taskId) {
        // The factory runs on the calling thread before the task starts, so an exception thrown by
        // it reaches the caller rather than an observer.
        ActiveModelTask task = new ActiveModelTask(
                factory.getCalculatePriceAction(job, customerType, service, asap, date), "calculate-price",
                taskId
        );
        execute(this, task);
    }


    /**
     * Calculate Prebook Limit
     *
     * @param job
     * @param startTime
     * @param customerType
     */
    public void calculatePrebookLimit(JobContext job, Date startTime, CustomerType customerType) {
        // Uses the fixed id CALCULATE_PREBOOK_LIMIT, so overlapping calls all report under the
        // same id.
        ActiveModelTask task = new ActiveModelTask(new CalculatePrebookLimitAction(
                job, startTime, customerType
        ), "calculate-prebook-limit", C.tasks.CALCULATE_PREBOOK_LIMIT);
        execute(this, task);
    }

    /**
     * Calculate Journey Time
     *
     * @param job
     * @param asap
     * @param startTime
     * @param customerType
     */
    public void calculateJourneyTime(JobContext job, boolean asap, Date startTime, CustomerType customerType) {
        // Unlike calculatePrebookLimit, this method takes asap ahead of startTime, matching the
        // action's constructor order.
        ActiveModelTask task = new ActiveModelTask(new CalculateJourneyTimeAction(
                job, asap, startTime, customerType
        ), "calculate-journey-time", C.tasks.CALCULATE_JOURNEY_TIME);
        execute(this, task);
    }

}
