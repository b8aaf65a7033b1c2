/*
 * Searches the locally stored booking history for a free-text term and returns the matching
 * bookings, newest first. Inside one database transaction it builds a single query that tests the
 * term against the booking number, status and formatted job date. The same query also checks stop
 * address captions, driver name and car details, and job service captions. Each found booking then
 * gets its full route info and its stop captions from further queries. Last, the list is narrowed
 * by customer type when exactly one type was requested, and to DONE bookings when onlyDoneBooking
 * is set.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.SearchHistoryBookingResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryBookingAction extends SecurityRestAction<SearchHistoryBookingResponse> {
    protected DbManager dbManager;
    protected Logger logger;

    private List<CustomerType> customerTypes;
    private String searchText;
    private boolean onlyDoneBooking;

    public SearchHistoryBookingAction(List<CustomerType> customerTypes, String searchText, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.searchText = searchText;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    @Override
    protected SearchHistoryBookingResponse execute(RestManager restManager) throws RestError {
        // If ArrayUtils reports the list empty, checkState throws IllegalStateException before any
        // query runs.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        final SearchHistoryBookingResponse response = new SearchHistoryBookingResponse();
        // Starts empty, so a search with no hits, or one whose transaction fails, still returns a
        // usable list.
        response.bookings = new ArrayList<>();

        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Wrapping the term in % makes each LIKE match it anywhere in the column: "ab"
                    // becomes "%ab%". Any % or _ typed by the user acts as a wildcard too.
                    String searchString = "%" + searchText + "%";
                    // Each clause gets its own bound argument, keeping the text out of the SQL
                    // string; ORMLite ties an argument to one column, and the raw clause's argument
                    // carries its SQL type instead.

                    Dao bookingDao = dbManager.getDao(BookingDetails.class);
                    Dao stopDao = dbManager.getDao(Stop.class);
                    Dao routeInfoDao = dbManager.getDao(RouteInfo.class);

                    QueryBuilder stopQb = stopDao.queryBuilder();
                    QueryBuilder addressQb = dbManager.getDao(Address.class).queryBuilder();
                    addressQb.where().like("CAPTION", new SelectArg(searchString));
                    // The address condition is tied to the stop query with OR, so a stop qualifies
                    // through its address caption.
                    stopQb.joinOr(addressQb);

                    QueryBuilder driverQb = dbManager.getDao(Driver.class).queryBuilder();
                    driverQb.where().like("NAME", new SelectArg(searchString)).or().like("CAR_MODEL", new SelectArg(searchString)).or().like("CAR_REG_NUMBER", new SelectArg(searchString));

                    QueryBuilder jobServiceQb = dbManager.getDao(JobService.class).queryBuilder();
                    jobServiceQb.where().like("CAPTION", new SelectArg(searchString));

                    // Only these columns are read, so routeInfo carries just its id until it is
                    // reloaded below. distinct collapses the repeated rows the joins produce when
                    // a booking has several stops.
                    QueryBuilder bookingQb = bookingDao.queryBuilder().distinct().selectColumns("ID", "CUSTOMER_TYPE", "STATUS", "NUMBER", "JOB_DATE", "ROUTE_INFO_ID", "RATE_SKIPPED", "RATE", "FAVOURITE");
                    // Passing false sorts descending, so the latest job date comes first.
                    bookingQb.orderBy("JOB_DATE", false);
                    // Stops and job services are inner-joined, so a booking needs rows in both to
                    // appear. Drivers are left-joined, so a booking without a driver is kept. The
                    // Or variants combine a joined table's conditions with the rest using OR
                    // instead of AND.
                    bookingQb.join(stopQb).leftJoinOr(driverQb).joinOr(jobServiceQb);

                    // A booking also matches on its number, on a status equal to the one
                    // getBookingStatusByName picks from the term, or on its job date written as
                    // day/month/year. For example, the term "/12/" finds jobs from any December.
                    bookingQb.where().like("NUMBER", new SelectArg(searchString)).or()
                                     .eq("STATUS", new SelectArg(getBookingStatusByName(searchText.toLowerCase())))
                                    .or()
                                        .raw("STRFTIME('%d/%m/%Y', `BOOKING_DETAILS`.`JOB_DATE`) LIKE ?", new SelectArg(SqlType.STRING, searchString));

                    List<BookingDetails> bookings = bookingQb.query();

                    if(ArrayUtils.isNotEmpty(bookings)){

                        // Builds a Stop whose address holds only the caption from the first result
                        // column; every other Stop field stays unset.
                        RawRowMapper<Stop> stopRawRowMapper = new RawRowMapper<Stop>() {
                            @Override
                            public Stop mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                                Stop stop = new Stop();
                                stop.address = new Address();
                                stop.address.caption = resultColumns[0];

                                return stop;
                            }
                        };

                        for(BookingDetails bookingDetails : bookings) {
                            // Replaces the id-only route info with the full row read by that id.
                            bookingDetails.routeInfo = (RouteInfo) routeInfoDao.queryForId(bookingDetails.routeInfo.id);

                            // Reads the address captions of this booking's stops, binding the
                            // booking id as a string. The stops list is then rebuilt from these
                            // rows alone.
                            GenericRawResults<Stop> rawResults = stopDao.queryRaw("SELECT `ADDRESS`.`CAPTION` FROM `STOP` INNER JOIN `ADDRESS` ON `STOP`.`ADDRESS_ID` = `ADDRESS`.`ID` WHERE `STOP`.`BOOKING_DETAILS_ID` = ?",
                                    stopRawRowMapper, bookingDetails.id.toString());

                            if (rawResults != null) {
                                bookingDetails.stops = new ArrayList<>();
                                for(Stop stop : rawResults.getResults()) {
                                    bookingDetails.stops.add(stop);
                                }
                            }
                        }

                        // With one requested type, only bookings of that type are kept; with
                        // several, every found booking is kept.
                        if(customerTypes.size() == 1){
                            CustomerType customerType = customerTypes.get(0);
                            for (BookingDetails booking : bookings) {
                                if(booking.customerType == customerType){
                                    response.bookings.add(booking);
                                }
                            }
                        } else {
                            response.bookings.addAll(bookings);
                        }
                        // Runs on the output of the type filter. The list is copied first so it
                        // can be cleared and refilled with DONE bookings only.
                        if(onlyDoneBooking){
                            List<BookingDetails> bookingDetailsList = new ArrayList<>(response.bookings);
                            response.bookings.clear();

                            for (BookingDetails booking : bookingDetailsList){
                                if(booking.status == BookingStatus.DONE){
                                    response.bookings.add(booking);
                                }
                            }
                        }
                    }
                    return null;
                }
            });

        } catch (SQLException e) {
            // The failure is only logged, so the caller receives the response rather than an
            // error.
            logger.e(e.getMessage());
        }

        return response;
    }

    /**
     * Lower-cases each of seven status descriptions and returns the first status, in the order
     * tested, whose description contains the already lower-cased text. If none matches, it returns
     * NEW, and the STATUS clause then matches NEW bookings. Text found in several descriptions
     * resolves to the earliest tested, for example WAITING_FOR_PAYMENT before
     * WAITING_FOR_CONFIRMATION.
     */
    private BookingStatus getBookingStatusByName(String status){
        String waitingForPayment = JobHelper.getBookingStatusDescription(BookingStatus.WAITING_FOR_PAYMENT);
        String waitingForConfirmation = JobHelper.getBookingStatusDescription(BookingStatus.WAITING_FOR_CONFIRMATION);
        String booked = JobHelper.getBookingStatusDescription(BookingStatus.BOOKED);
        String driverOnWay = JobHelper.getBookingStatusDescription(BookingStatus.DRIVER_ON_WAY);
        String passengerOnBoard = JobHelper.getBookingStatusDescription(BookingStatus.PASSENGER_ON_BOARD);
        String done = JobHelper.getBookingStatusDescription(BookingStatus.DONE);
        String cancelled = JobHelper.getBookingStatusDescription(BookingStatus.CANCELLED);

        if(waitingForPayment.toLowerCase().contains(status)){
            return BookingStatus.WAITING_FOR_PAYMENT;
        } else if(waitingForConfirmation.toLowerCase().contains(status)){
            return BookingStatus.WAITING_FOR_CONFIRMATION;
        } else if(booked.toLowerCase().contains(status)){
            return BookingStatus.BOOKED;
        } else if(driverOnWay.toLowerCase().contains(status)){
            return BookingStatus.DRIVER_ON_WAY;
        } else if(passengerOnBoard.toLowerCase().contains(status)){
            return BookingStatus.PASSENGER_ON_BOARD;
        } else if(done.toLowerCase().contains(status)){
            return BookingStatus.DONE;
        } else if (cancelled.toLowerCase().contains(status)){
            return BookingStatus.CANCELLED;
        } else {
            return BookingStatus.NEW;
        }
    }

}
