/*
 * Watches one job offer by running the offer-check action again and again and publishing each
 * outcome on the event bus as a CheckJobOfferEvent. The constructor reads the customer type and
 * offer id from the given extras and builds the polling observable. It also starts, at once, a
 * five-minute timer that publishes a driver-not-found event for that offer. Polling begins only
 * with startJobOfferCheckSubscription; stopJobOfferCheckSubscription ends it and cancels the
 * timer. Listeners see polled results, failures and the timeout as the same event type.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.actions.offer.CheckOfferAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.JobOfferState;
import com.telsaria.sherlock.mobile.client.dto.offer.JobOfferStatusDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookingDetailsSubscriptionService {

    private Observable<RestActionResult<JobOfferCheckResponse>> jobOfferCheckObservable;

    private Subscription jobOfferCheckSubscription;

    protected ActionExecutor actionExecutor;

    /**
     * Fallback number of seconds between checks when the booking settings give no refresh period.
     */
    private final int JOB_OFFER_UPDATE_PERIOD = 3;
    /**
     * Seconds from construction until the timeout event fires; the timer below multiplies this by
     * 1000L, giving 300000 ms as a long.
     */
    private final int JOB_OFFER_UPDATE_TIMEOUT = 300;

    /**
     * Created only in the constructor, so a subscription restarted after stop has no timeout.
     */
    private Timer jobOfferTimeoutTimer;

    public BookingDetailsSubscriptionService(final Bundle extras) {

        MetaHelper.inject(this);

        // The customer type and offer id are read once here and captured by both the callable and
        // the timer task.
        final CustomerType customerType = (CustomerType) extras.getSerializable("CUSTOMER_TYPE");
        final UUID offerId = (UUID) extras.getSerializable("JOB_OFFER_ID");

        jobOfferCheckObservable = Observable
                .fromCallable(new Callable<RestActionResult<JobOfferCheckResponse>>() {
                    @Override
                    public RestActionResult<JobOfferCheckResponse> call() throws Exception {
                        // The service is re-read from the extras on every poll rather than
                        // captured once.
                        final JobService service = (JobService) extras.getSerializable("SERVICE");
                        return actionExecutor.execute(new CheckOfferAction(customerType, offerId, service));
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // Runs once per subscription, when repeatWhen wires the loop, so the
                        // period stays fixed until the next start; for example, a
                        // jobOfferRefreshPeriod of 10 waits 10 s after each completed check.
                        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
                        // A missing settings object, job offer settings or period falls back to
                        // JOB_OFFER_UPDATE_PERIOD, which is 3 s.
                        if(bookingSettings != null && bookingSettings.jobOfferSettings != null && bookingSettings.jobOfferSettings.jobOfferRefreshPeriod != null) {
                            return observable.delay(bookingSettings.jobOfferSettings.jobOfferRefreshPeriod.intValue(), TimeUnit.SECONDS);
                        } else {
                            return observable.delay(JOB_OFFER_UPDATE_PERIOD, TimeUnit.SECONDS);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread());
        jobOfferCheckObservable = jobOfferCheckObservable.doOnNext(new Action1<RestActionResult<JobOfferCheckResponse>>() {
            @Override
            public void call(RestActionResult<JobOfferCheckResponse> result) {
                // A failed call is reported as DRIVER_NOT_FOUND with a null offer id and service,
                // so listeners treat errors like no driver.
                if (!result.isSuccessful()) {
                    JobOfferStatusDto offerStatus = new JobOfferStatusDto();
                    offerStatus.state = JobOfferState.DRIVER_NOT_FOUND;
                    MetaHelper.bus().publish(new CheckJobOfferEvent(offerStatus, null, null));
                } else {
                    // On success the server's own status, offer id and service are forwarded
                    // unchanged.
                    MetaHelper.bus().publish(new CheckJobOfferEvent(result.value.offerStatus, result.value.offerId, result.value.offerService));
                }
            }
        });
        // The timer starts here, not in startJobOfferCheckSubscription, so the five minutes count
        // from construction.
        jobOfferTimeoutTimer = new Timer();
        jobOfferTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                JobOfferStatusDto offerStatus = new JobOfferStatusDto();
                offerStatus.state = JobOfferState.DRIVER_NOT_FOUND;
                // Unlike the failure case, the timeout event keeps the offer id, so listeners can
                // tell which offer expired.
                MetaHelper.bus().publish(new CheckJobOfferEvent(offerStatus, offerId, null));
            }
        }, JOB_OFFER_UPDATE_TIMEOUT * 1000L);
    }

    public void startJobOfferCheckSubscription() {
        if ((jobOfferCheckSubscription == null) && (jobOfferCheckObservable != null)) {
            // The null check keeps a second start from creating a parallel poll; the zero-delay
            // delaySubscription returns at once.
            jobOfferCheckSubscription = jobOfferCheckObservable.delaySubscription(0,
                    TimeUnit.SECONDS).subscribe();
        }
    }

    public void stopJobOfferCheckSubscription() {
        if (jobOfferCheckSubscription != null) {
            // Unsubscribing ends the repeat loop and any pending delay.
            jobOfferCheckSubscription.unsubscribe();
            jobOfferCheckSubscription = null;
        }
        if (jobOfferTimeoutTimer != null) {
            // Cancelling stops a timeout that has not fired yet; nulling the field makes a second
            // stop do nothing.
            jobOfferTimeoutTimer.cancel();
            jobOfferTimeoutTimer = null;
        }
    }

    /**
     * One event type covers polled results, check failures and the timeout, so offerId and service
     * may be null.
     */
    public static class CheckJobOfferEvent extends BaseMessage {

        public JobOfferStatusDto offerStatus;
        public UUID offerId;
        public JobService service;

        /**
         * Package-private constructor, so only this package publishes these events.
         */
        CheckJobOfferEvent(JobOfferStatusDto offerStatus, UUID offerId, JobService service) {
            this.offerStatus = offerStatus;
            this.offerId = offerId;
            this.service = service;
        }
    }
}
