/*
 * Synchronises the booking history of the given customer types from the server into the local
 * database and returns one page of it. execute sends one archive request paged by offset. Then,
 * only while it holds C.monitors.historyLock, it deletes bookings the server reports as hidden,
 * saves the received bookings, works out whether paging has finished and, for the first page,
 * stores the server's update date. Unless only done bookings are wanted, it then fetches the
 * active bookings, deletes local booked rows the server no longer lists and appends the active
 * ones. The update date is kept in SharedPreferences per customer type, so each first-page request
 * carries the date of the previous sync.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.content.SharedPreferences;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.ArchiveBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedArchiveBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadHistoryJobsAction extends BaseBookingDetailsAction<DetailedBookingsResponse> {
    /**
     * Filled by LoadHistoryJobsAction_Metacode.inject; prefs holds the last update timestamps and
     * dbManager is used for every local write.
     */
    protected SharedPreferences prefs;
    protected DbManager dbManager;

    private List<CustomerType> customerTypes;
    /**
     * When true, only bookings with status DONE are returned and the active-booking request is
     * skipped, although all received bookings are still saved.
     */
    private boolean onlyDoneBooking;
    /**
     * Zero marks the first page, which sends the stored update date, asks for 50 rows and saves
     * the new update date; any other offset sends no date and asks for 20.
     */
    private int offset = 0;

    protected Logger logger;

    public LoadHistoryJobsAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    public LoadHistoryJobsAction(List<CustomerType> customerTypes, boolean onlyDoneBooking, int offset) {
        this(customerTypes, onlyDoneBooking);
        this.offset = offset;
    }

    @Override
    protected DetailedBookingsResponse execute(final ClientRestManager manager) throws RestError {

        final DetailedBookingsResponse resultResponse = new DetailedBookingsResponse();
        resultResponse.bookings = new ArrayList<BookingDetails>();
        // With no customer types nothing is requested, and an empty, non-null bookings list is
        // returned.
        if (ArrayUtils.isEmpty(customerTypes)) {
            return resultResponse;
        }

        final ArchiveBookingsRequest archiveBookingsRequest = new ArchiveBookingsRequest();
        archiveBookingsRequest.customerTypes = customerTypes;
        archiveBookingsRequest.lastUpdateDate = offset == 0 ? getLastUpdateTsDate() : null;
        archiveBookingsRequest.offset = offset;
        archiveBookingsRequest.limit = offset == 0 ? 50 : 20;

        BookingRestService service = manager.getService(BookingRestService.class);

        // The request is sent before the lock is tried, so when another update holds the lock the
        // server call is still made, its result is dropped and the empty response is returned.
        final DetailedArchiveBookingsResponse response = service.loadFullJobsHistory(archiveBookingsRequest);

        // if another history update holds the lock, the local database is left untouched
        if (C.monitors.historyLock.tryLock()) {

            try {
                // A missing or non-OK archive response skips the hidden-booking, saving and paging
                // steps, but the active bookings are still loaded below.
                if (response != null && response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.hiddenBookings)) {
                        logger.d("removing hidden bookings");
                        // All deletions run in one transaction, and ids with no local booking are
                        // skipped.
                        dbManager.callInTransaction(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                long ts = System.currentTimeMillis();
                                for (UUID id : response.hiddenBookings) {
                                    BookingDetails booking = dbManager.cascadeQuery(BookingDetails.class, id);
                                    if (booking != null) {
                                        dbManager.cascadeDelete(booking);
                                    }
                                }
                                logger.d("delete hidden booking done in %1$s ms", System.currentTimeMillis() - ts);
                                return null;
                            }
                        });
                    }
                    if (ArrayUtils.isNotEmpty(response.bookings)) {
                        logger.d("creating bookings");
                        // Every received booking is saved, including the ones the DONE filter
                        // below leaves out of the result.
                        cascadeCreateOrUpdate(response.bookings);
                        if (onlyDoneBooking) {
                            resultResponse.bookings.addAll(FluentIterable.from(response.bookings)
                                    .filter(new Predicate<BookingDetails>() {
                                        @Override
                                        public boolean apply(BookingDetails input) {
                                            return input != null && input.status == BookingStatus.DONE;
                                        }
                                    }).toList());
                        } else {
                            resultResponse.bookings.addAll(response.bookings);
                        }
                    }
                    // finishPaging is true when a non-empty page is shorter than its limit, or
                    // when a later page is empty. For example, offset 0 with 50 bookings gives 50
                    // < 50, which is false; offset 40 with 7 bookings gives 7 < 20, which is true;
                    // an empty first page gives false.
                    resultResponse.finishPaging = ArrayUtils.isNotEmpty(response.bookings) ? response.bookings.size() < (offset != 0 ? 20 : 50) : offset != 0;
                    // Only the first page moves the stored date forward, because later pages are
                    // requested without one.
                    if (offset == 0) {
                        setLastUpdateTsDate(response.lastUpdateDate);
                    }
                }

                // Active bookings are reloaded on every call that is not limited to done bookings,
                // whatever the archive response was.
                if (!onlyDoneBooking) {
                    DetailedBookingsResponse activeBookingsResponse = makeActiveBookingRequest(manager);

                    if (activeBookingsResponse != null && activeBookingsResponse.status == ResponseStatus.OK) {

                        // Reconciliation compares local BOOKED rows against the received list
                        // before the server's active bookings are saved.
                        checkActiveBookingsInDB(activeBookingsResponse, resultResponse);

                        if (ArrayUtils.isNotEmpty(activeBookingsResponse.bookings)) {
                            cascadeCreateOrUpdate(activeBookingsResponse.bookings);
                            resultResponse.bookings.addAll(activeBookingsResponse.bookings);
                        }
                    }
                }

            } catch (SQLException e) {
                // SQL failures surface as unchecked exceptions, and the finally block still
                // releases the lock.
                throw new RuntimeException(e);
            } finally {
                // This unlock is reached only after tryLock succeeded, so it never releases a lock
                // this call did not take.
                C.monitors.historyLock.unlock();
            }
        }

        return resultResponse;
    }

    private DetailedBookingsResponse makeActiveBookingRequest(ClientRestManager manager) throws RestNetworkError, RestServerError {
        CustomerDataRequest loadDetailedActiveBookingsRequest = new CustomerDataRequest();
        loadDetailedActiveBookingsRequest.customerTypes = customerTypes;

        BookingRestService service = manager.getService(BookingRestService.class);
        return service.loadDetailedActiveBookings(loadDetailedActiveBookingsRequest);
    }

    /**
     * Deletes every local booking with status BOOKED that the server's active list does not
     * contain, and records it in resultResponse.removedBookings. The match uses List.contains, and
     * so BookingDetails equality. The query selects only the ID and JOB_DATE columns, so each
     * removed entity carries just those fields. removedBookings is left untouched when no BOOKED
     * rows exist, and a null server list removes every BOOKED row.
     */
    private void checkActiveBookingsInDB(final DetailedBookingsResponse activeBookingsResponse, final DetailedBookingsResponse resultResponse) throws SQLException {
        dbManager.callInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                QueryBuilder builder = dbManager.getDao(BookingDetails.class).queryBuilder().selectColumns("ID", "JOB_DATE");
                builder.where().eq("STATUS",  BookingStatus.BOOKED);

                List activeBookings = builder.query();

                if (ArrayUtils.isEmpty(activeBookings)) {
                    return null;
                } else {
                    resultResponse.removedBookings = Lists.newArrayList();
                    for (BookingDetails bookingDetails : (List<BookingDetails>) activeBookings) {
                        if (activeBookingsResponse.bookings == null || !activeBookingsResponse.bookings.contains(bookingDetails)) {
                            dbManager.cascadeDelete(bookingDetails);
                            resultResponse.removedBookings.add(bookingDetails);
                        }
                    }
                }

                return null;
            }
        });
    }

    /**
     * Returns the stored sync date for the customer types, or null when none is stored. A single
     * RETAIL type reads the retail key and any other single type reads the corporate key. Several
     * types take the smaller of the two, so a type that was never synced (stored as 0) gives null:
     * min(0, 1700) is 0, which becomes null.
     */
    private Date getLastUpdateTsDate() {
        long ts;
        if (customerTypes.size() == 1) {
            if (customerTypes.get(0) == CustomerType.RETAIL) {
                ts = prefs.getLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", 0);
            } else {
                ts = prefs.getLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", 0);
            }
        } else {
            ts = Math.min(prefs.getLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", 0), prefs.getLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", 0));
        }
        return ts == 0 ? null : new Date(ts);
    }

    /**
     * Writes the server's date under the same key choice as getLastUpdateTsDate, and sets both
     * keys when several types were requested. tsDate must be non-null. apply stores the edit
     * asynchronously.
     */
    private void setLastUpdateTsDate(Date tsDate) {
        SharedPreferences.Editor editor = prefs.edit();

        if (customerTypes.size() == 1) {
            if (customerTypes.get(0) == CustomerType.RETAIL) {
                editor.putLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", tsDate.getTime());
            } else {
                editor.putLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", tsDate.getTime());
            }
        } else {
            editor.putLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", tsDate.getTime());
            editor.putLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", tsDate.getTime());
        }
        editor.apply();
    }
}
