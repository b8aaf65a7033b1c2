/*
 * Polls the server in the background for two things, the active bookings every 60 seconds and the
 * policy-agreement check every 30 seconds, and publishes each OK result on the app event bus. The
 * constructor injects the action executor and builds both polling observables, but nothing runs
 * until the matching start method subscribes. Each start/stop pair owns one subscription field, so
 * the two polls switch on and off independently, and a second start while a poll is running is
 * ignored. Listeners receive UpdateActiveJobsEvent and CheckPolicyAgreementEvent, and both are
 * published from a background thread.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.actions.history.LoadActiveBookingsAction;
import com.telsaria.sherlock.mobile.client.actions.policy.CheckAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseSearchAddressOnMapSubscriptionService {

    /**
     * Seconds to wait after a policy check finishes before the next one starts, so the real cycle
     * is this plus the request time.
     */
    private static final int POLICY_AGREEMENT_PERIOD = 30;
    /**
     * Seconds between active-booking polls, counted from the end of the previous request; for
     * example, a 2 s request gives about one poll every 62 s.
     */
    private static final int ACTIVE_JOBS_PERIOD = 60;

    /**
     * Set by the generated metacode during MetaHelper.inject; the callables read it only when they
     * run.
     */
    protected ActionExecutor actionExecutor;

    /**
     * Cold observables built once in the constructor and reused by every start, so each new
     * subscription begins a fresh polling loop.
     */
    private Observable<RestActionResult<PolicyAgreementResponse>> agreementPolicyObservable;
    private Observable<RestActionResult<BookingsResponse>> activeJobsObservable;

    /**
     * Non-null exactly while the matching poll is running; the start and stop methods use it as
     * the on/off flag.
     */
    private Subscription agreementPolicySubscription;
    private Subscription activeJobsSubscription;

    public BaseSearchAddressOnMapSubscriptionService() {
        // Injection comes first so that actionExecutor is set before either observable can call
        // it.
        MetaHelper.inject(this);
        initMonitorActiveJobsObservable();
        initMonitorAgreementPolicyObservable();
    }

    /**
     * Builds the active-bookings loop: run the load action, emit its result, complete, then wait
     * ACTIVE_JOBS_PERIOD and run again until unsubscribed.
     */
    private void initMonitorActiveJobsObservable() {
        activeJobsObservable = Observable
                .fromCallable(new Callable<RestActionResult<BookingsResponse>>() {
                    @Override
                    public RestActionResult<BookingsResponse> call() throws Exception {
                        return actionExecutor.execute(new LoadActiveBookingsAction());
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // repeatWhen resubscribes each time this delayed completion signal fires,
                        // which turns the one-shot callable into a periodic poll.
                        return observable.delay(ACTIVE_JOBS_PERIOD, TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.newThread());
                // The publishing step is chained onto the stored observable, so every subscription
                // made by start gets it; failed calls, null bodies and non-OK statuses publish
                // nothing.
                activeJobsObservable = activeJobsObservable.doOnNext(new Action1<RestActionResult<BookingsResponse>>() {
                    @Override
                    public void call(RestActionResult<BookingsResponse> activeJobsAction) {
                        if (activeJobsAction.isSuccessful()) {
                            BookingsResponse activeJobsResponse = activeJobsAction.value;
                            if ((activeJobsResponse != null) && (activeJobsResponse.status == ResponseStatus.OK)) {
                                // Only the bookings list is forwarded, not the whole response.
                                MetaHelper.bus().publish(new UpdateActiveJobsEvent(activeJobsResponse.bookings));
                            }
                        }
                    }
                });
    }

    public void startMonitorActiveJobsSubscription() {
        if (activeJobsSubscription == null && activeJobsObservable != null) {
            // With zero delay, delaySubscription hands the subscribe to a scheduler and returns at
            // once; the bare subscribe() leaves all the work to doOnNext.
            activeJobsSubscription = activeJobsObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
        }
    }

    public void stopMonitorActiveJobsSubscription() {
        if (activeJobsSubscription != null) {
            // Unsubscribing also stops any pending delay, and nulling the field lets a later start
            // subscribe again.
            activeJobsSubscription.unsubscribe();
            activeJobsSubscription = null;
        }
    }

    /**
     * Same loop shape as the active-bookings one, but running the policy agreement check every
     * POLICY_AGREEMENT_PERIOD seconds.
     */
    private void initMonitorAgreementPolicyObservable() {
        agreementPolicyObservable = Observable
                .fromCallable(new Callable<RestActionResult<PolicyAgreementResponse>>() {
                    @Override
                    public RestActionResult<PolicyAgreementResponse> call() throws Exception {
                        return actionExecutor.execute(new CheckAgreementPolicyAction());
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.delay(POLICY_AGREEMENT_PERIOD, TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.newThread());

        agreementPolicyObservable = agreementPolicyObservable.doOnNext(new Action1<RestActionResult<PolicyAgreementResponse>>() {
            @Override
            public void call(RestActionResult<PolicyAgreementResponse> agreementPolicyAction) {
                if (agreementPolicyAction.isSuccessful()) {
                    PolicyAgreementResponse agreementResponse = agreementPolicyAction.value;
                    if ((agreementResponse != null) && (agreementResponse.status == ResponseStatus.OK)) {
                        // The whole response is passed on, unlike the bookings event, which
                        // carries only the list.
                        MetaHelper.bus().publish(new CheckPolicyAgreementEvent(agreementResponse));
                    }
                }
            }
        });
    }

    /**
     * Ignored when a policy subscription already exists, so repeated calls never start parallel
     * polls.
     */
    public void startMonitorAgreementPolicyObservable() {
        if ((agreementPolicySubscription == null) && (agreementPolicyObservable != null)) {
            agreementPolicySubscription = agreementPolicyObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
        }
    }

    /**
     * Does nothing when no policy subscription is held; otherwise it ends the loop and clears the
     * field for a later restart.
     */
    public void stopMonitorAgreementPolicyObservable() {
        if (agreementPolicySubscription != null) {
            agreementPolicySubscription.unsubscribe();
            agreementPolicySubscription = null;
        }
    }

    /**
     * Bus message carrying the full OK policy-agreement response for listeners to inspect.
     */
    public static class CheckPolicyAgreementEvent extends BaseMessage {

        public PolicyAgreementResponse policyAgreementResponse;

        public CheckPolicyAgreementEvent(PolicyAgreementResponse policyAgreementResponse) {
            this.policyAgreementResponse = policyAgreementResponse;
        }
    }

    public static class UpdateActiveJobsEvent extends BaseMessage {

        private List<BookingListDto> activeBookings;

        /**
         * Package-private, so only code in this package, such as the poll above, creates these
         * events.
         */
        UpdateActiveJobsEvent(List<BookingListDto> activeBookings) {
            this.activeBookings = activeBookings;
        }

        public List<BookingListDto> getActiveBookings() {
            return activeBookings;
        }
    }


}
