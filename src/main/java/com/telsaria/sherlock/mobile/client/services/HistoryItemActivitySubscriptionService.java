/*
 * Polls a server for one job's version and one job's driver position, each on its own repeating
 * background loop, and publishes the results as events on the event bus. The two init methods
 * build cold observables from the bundle's job id and customer type, and nothing runs until the
 * matching start method subscribes. The matching stop method unsubscribes and clears the handle so
 * a later start begins again. The job loop keeps the last seen version in jobVersion and loads
 * full details only when the server's version differs from it. The driver loop stores the last
 * passed stop per job in shared preferences between requests.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.history.GetDriverDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetJobVersionAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsDbAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryItemActivitySubscriptionService {

    protected ActionExecutor actionExecutor;
    protected SharedPreferences prefs;

    /**
     * Fallback delay in seconds between polls, used by both loops when system settings give no
     * period.
     */
    private final int JOB_VERSION_UPDATE_PERIOD = 3;

    private Observable<RestActionResult<BookingDetailsResponse>> jobVersionObservable;
    private Subscription jobVersionSubscription;

    private Subscription driverPositionSubscription;
    private Observable<RestActionResult<DriverPositionResponse>> driverPositionObservable;

    /**
     * Last job version seen; seeded from the bundle (0 if the key is absent) and rewritten on the
     * polling thread when a newer version arrives.
     */
    private int jobVersion;

    public HistoryItemActivitySubscriptionService() {
        MetaHelper.inject(this);
    }

    /**
     * Each subscription runs one version request; repeatWhen resubscribes after each completion,
     * map turns a changed version into a details load, and doOnNext publishes successful details.
     */
    public void initJobVersionObservable(final Bundle extras) {
        final CustomerType customerType = (CustomerType) extras.getSerializable("CUSTOMER_TYPE");
        final UUID jobId = (UUID) extras.getSerializable("MONITOR_SERVICE_JOB_ID");
        jobVersion = extras.getInt("MONITOR_SERVICE_JOB_VERSION");
        jobVersionObservable = Observable.fromCallable(new Callable<RestActionResult<BookingVersionResponse>>() {
            @Override
            public RestActionResult<BookingVersionResponse> call() {
                GetJobVersionAction getJobVersionAction = new GetJobVersionAction(customerType, jobId);
                return actionExecutor.execute(getJobVersionAction);
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> completed) {
                // RxJava 1 calls this handler once per subscription, so the period is read when
                // polling starts; a setting of 10 gives a request 10 seconds after the previous
                // one completes, and a missing setting gives 3.
                SystemSettings systemSettings = actionExecutor.execute(new GetSystemSettingsAction());
                return completed.delay(systemSettings != null && systemSettings.jobDetailsRefreshPeriod != null ?
                        systemSettings.jobDetailsRefreshPeriod : JOB_VERSION_UPDATE_PERIOD, TimeUnit.SECONDS);
            }
        }).map(new Func1<RestActionResult<BookingVersionResponse>, RestActionResult<BookingDetailsResponse>>() {
            @Override
            public RestActionResult<BookingDetailsResponse> call(RestActionResult<BookingVersionResponse> versionResponse) {
                // Example: the bundle gives version 4 and the server answers 5 with OK, so
                // jobVersion becomes 5 and details are loaded; the next answer of 5 returns null
                // here.
                if (versionResponse.isSuccessful() && versionResponse.value != null && versionResponse.value.status == ResponseStatus.OK &&
                        versionResponse.value.version != jobVersion) {
                    jobVersion = versionResponse.value.version;
                    return actionExecutor.execute(new LoadJobDetailsAction(customerType, jobId));
                } else if (versionResponse.isSuccessful() && versionResponse.value != null && versionResponse.value.status != ResponseStatus.OK) {
                    MetaHelper.bus().publish(new JobUpdateFailedEvent(versionResponse.value.status, versionResponse.value.errorMessage));
                }
                return null;
            }
        }).subscribeOn(Schedulers.newThread()).doOnNext(new Action1<RestActionResult<BookingDetailsResponse>>() {
            @Override
            public void call(RestActionResult<BookingDetailsResponse> bookingDetailsResponse) {
                // Null comes through when the version was unchanged or the check failed, so only
                // OK details produce a JobUpdatedEvent.
                if (bookingDetailsResponse != null && bookingDetailsResponse.isSuccessful() &&
                        bookingDetailsResponse.value != null && bookingDetailsResponse.value.status == ResponseStatus.OK) {
                    MetaHelper.bus().publish(new JobUpdatedEvent(bookingDetailsResponse.value.booking));
                }
            }
        });
    }

    /**
     * The null check keeps a second poller from starting while one is active, and makes the call a
     * no-op before initJobVersionObservable.
     */
    public void startJobVersionSubscription() {
        if ((jobVersionSubscription == null) && (jobVersionObservable != null)) {
            jobVersionSubscription = jobVersionObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
        }
    }


    /**
     * Clearing the handle lets start subscribe again, and polling then resumes from the jobVersion
     * already stored.
     */
    public void stopJobVersionSubscription() {
        if (jobVersionSubscription != null) {
            jobVersionSubscription.unsubscribe();
            jobVersionSubscription = null;
        }
    }

    /**
     * Null until initDriverPositionObservable has run.
     */
    public Observable<RestActionResult<DriverPositionResponse>> getDriverPositionObservable() {
        return driverPositionObservable;
    }

    public void initDriverPositionObservable(final Bundle statusDataBundle) {
        final UUID jobId = (UUID) statusDataBundle.getSerializable("MONITOR_SERVICE_JOB_ID");
        final CustomerType customerType = (CustomerType) statusDataBundle.getSerializable("CUSTOMER_TYPE");

        // The booking is read from the local database on every poll, so a status change to
        // passenger on board switches the request form on the next cycle.
        driverPositionObservable = Observable.fromCallable(() -> {
            BookingDetailsResponse bookingDetailsResp = actionExecutor.execute(new LoadJobDetailsDbAction(jobId)).value;

            if (bookingDetailsResp != null && bookingDetailsResp.booking != null) {
                boolean isPassengerOnBoard = bookingDetailsResp.booking.status == BookingStatus.PASSENGER_ON_BOARD;
                GetDriverDetailsAction getDriverDetailsAction;
                // With the passenger on board, the request carries the last passed stop saved by
                // earlier polls, or null if none is stored or it is blank.
                if (isPassengerOnBoard) {
                    UUID lastStopPassed = null;
                    String lastStopPassedId = prefs.getString("JOB_DRIVER_PASSED_STOP_ID_" + jobId, null);
                    if (StringUtils.isNotBlank(lastStopPassedId)) {
                        lastStopPassed = UUID.fromString(lastStopPassedId);
                    }
                    getDriverDetailsAction = new GetDriverDetailsAction(customerType, jobId, lastStopPassed, true);
                } else {
                    getDriverDetailsAction = new GetDriverDetailsAction(customerType, jobId);
                }
                return actionExecutor.execute(getDriverDetailsAction);
            }
            // Null when no booking is cached for the job; doOnNext then skips it.
            return null;
        }).repeatWhen(completed -> {
            SystemSettings systemSettings = actionExecutor.execute(new GetSystemSettingsAction());
            return completed.delay(systemSettings != null && systemSettings.driverPositionRefreshPeriod != null ?
                    systemSettings.driverPositionRefreshPeriod : JOB_VERSION_UPDATE_PERIOD, TimeUnit.SECONDS);
        }).subscribeOn(Schedulers.newThread()).doOnNext(result -> {
            if (result != null && result.isSuccessful()) {
                DriverPositionResponse value = result.value;
                // A position is stored and published only with an OK status and both coordinates
                // present.
                if (value != null && value.status == ResponseStatus.OK && value.latitude != null && value.longitude != null) {
                    // Remember the last passed stop for the next request.
                    SharedPreferences.Editor editor = prefs.edit();
                    // A response without a passed stop leaves the earlier saved stop in place.
                    if (value.passedStop != null) {
                        editor.putString("JOB_DRIVER_PASSED_STOP_ID_" + jobId, value.passedStop.toString());
                    }
                    editor.apply();
                    MetaHelper.bus().publish(new ReceivedDriverPositionEvent(value.latitude, value.longitude,
                            value.passedStop, value.driverRoute));
                }
            }
        });
    }

    /**
     * initDriverPositionObservable must run first, because the observable is used here without a
     * null check.
     */
    public void startDriverPositionSubscription() {
        if (driverPositionSubscription == null) {
            driverPositionSubscription = driverPositionObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
        }
    }

    /**
     * The saved stop is removed only if a subscription was active and jobId is non-null.
     */
    public void stopDriverPositionSubscription(UUID jobId) {
        if (driverPositionSubscription != null) {
            driverPositionSubscription.unsubscribe();
            driverPositionSubscription = null;
            // Cleanup last passed stop for this job.
            if (jobId != null) {
                prefs.edit().remove("JOB_DRIVER_PASSED_STOP_ID_" + jobId).apply();
            }
        }
    }

    /**
     * Bus message carrying one driver position, the stop last passed, and the route list from the
     * position response.
     */
    public static class ReceivedDriverPositionEvent extends BaseMessage {
        private double latitude;
        private double longitude;
        private UUID lastPassedStopId;
        public List<DriverRouteData> driverRoute;

        private ReceivedDriverPositionEvent(double latitude, double longitude,
                                            UUID lastPassedStopId, List<DriverRouteData> driverRoute) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.lastPassedStopId = lastPassedStopId;
            this.driverRoute = driverRoute;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public UUID getLastPassedStopId() {
            return lastPassedStopId;
        }

        public List<DriverRouteData> getDriverRoute() {
            return driverRoute;
        }
    }

    /**
     * Bus message carrying the non-OK status and error text from a version check.
     */
    public static class JobUpdateFailedEvent extends BaseMessage {
        private ResponseStatus responseStatus;
        private String errorMessage;

        private JobUpdateFailedEvent(ResponseStatus responseStatus, String errorMessage) {
            this.responseStatus = responseStatus;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Bus message carrying the booking loaded after the job's version changed.
     */
    public static class JobUpdatedEvent extends BaseMessage {
        private BookingDetails bookingDetails;

        private JobUpdatedEvent(BookingDetails bookingDetails) {
            this.bookingDetails = bookingDetails;
        }

        public BookingDetails getBookingDetails() {
            return bookingDetails;
        }
    }
}
