/*
 * Reads a reduced booking list from the local database inside one dbManager transaction. A query
 * limited to certain BookingDetails columns picks the rows. Then separate queries load each row's
 * payment type, route info, stops with their addresses, passenger contacts, service and, if set,
 * driver, and attach them to the row. The _Metacode class fills dbManager and logger, so that
 * injection must happen before execute. An SQLException is logged and becomes an empty list.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class GetSmallBookingDetailsListAction extends Action<List<BookingDetails>> {

    /**
     * Set by GetSmallBookingDetailsListAction_Metacode.inject; execute uses it without a null
     * check.
     */
    protected DbManager dbManager;

    protected Logger logger;


    private List<CustomerType> customerTypes;
    /**
     * When true, only rows whose STATUS is DONE are returned.
     */
    private boolean onlyDoneBooking;

    public GetSmallBookingDetailsListAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    @Override
    protected List<BookingDetails> execute() {

        try {
            // All the queries in the callable run through callInTransaction, and an SQLException
            // escaping it is caught below.
            List<BookingDetails> listBookings = dbManager.callInTransaction(new Callable<List<BookingDetails>>() {
                @Override
                public List<BookingDetails> call() throws Exception {
                    Dao<BookingDetails, UUID> bookingDao = dbManager.getDao(BookingDetails.class);
                    Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);
                    Dao<RouteInfo, UUID> routeDao = dbManager.getDao(RouteInfo.class);
                    Dao<JobService, UUID> serviceDao = dbManager.getDao(JobService.class);
                    Dao<Driver, UUID> driverDao = dbManager.getDao(Driver.class);
                    Dao<PaymentType, UUID> paymentDao = dbManager.getDao(PaymentType.class);
                    Dao<Contact, UUID> contactDao = dbManager.getDao(Contact.class);

                    // Only these columns are read, so other BookingDetails fields keep their
                    // defaults. For the payment type, route info, service and driver references,
                    // the loop below reads just their id and replaces them with full rows.
                    QueryBuilder<BookingDetails, UUID> builder = bookingDao.queryBuilder()
                            .selectColumns("ID", "CUSTOMER_TYPE", "STATUS", "NUMBER", "JOB_DATE", "ROUTE_INFO_ID", "FAVOURITE", "FAVOURITE_NAME", "SERVICE_ID", "RATE", "RATE_SKIPPED", "DRIVER_ID", "CONTACT_ID", "AMENDABLE", "CANCELLABLE", "PAYMENT_TYPE_ID", "VERSION", "SHAREABLE");

                    // The customer type filter applies only when exactly one type is given. An
                    // empty list, or a list of two types, adds no CUSTOMER_TYPE condition, so rows
                    // of every customer type come back.
                    if (customerTypes.size() == 1) {
                        Where where = builder.where();
                        where.eq("CUSTOMER_TYPE", customerTypes.get(0));
                        if (onlyDoneBooking) {
                            where.and().eq("STATUS", BookingStatus.DONE);
                        }
                    } else {
                        if (onlyDoneBooking) {
                            // When onlyDoneBooking is false this branch never calls where(), so
                            // the query has no WHERE clause at all.
                            builder.where().eq("STATUS", BookingStatus.DONE);
                        }
                    }

                    List<BookingDetails> bookings = builder.query();

                    // An empty result returns a new list at once, skipping the mapper setup and
                    // the per-row lookups.
                    if (ArrayUtils.isEmpty(bookings)) {
                        return new ArrayList<>();
                    }

                    // The raw stop query selects only the address id, so this mapper builds a Stop
                    // holding just an Address with that id. The full address is filled in per stop
                    // below.
                    RawRowMapper<Stop> stopMapper = new RawRowMapper<Stop>() {
                        @Override
                        public Stop mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            Stop stop = new Stop();

                            stop.address = new Address();
                            stop.address.id = UUID.fromString(resultColumns[0]);

                            return stop;
                        }
                    };
                    // Maps columns by position, so index 0 and 1 must stay NAME and PHONE in the
                    // SELECT below.
                    RawRowMapper<Contact> contactMapper = new RawRowMapper<Contact>() {
                        @Override
                        public Contact mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            Contact contact = new Contact();
                            contact.name = resultColumns[0];
                            contact.phone = resultColumns[1];
                            return contact;
                        }
                    };
                    GenericRawResults<Stop> rawResults;
                    GenericRawResults<Contact> rawContactResults;
                    for (BookingDetails bookingDetails : bookings) {
                        // Payment type, route info and service are expected on every row; only
                        // driver is checked for null before its lookup.
                        bookingDetails.paymentType = paymentDao.queryForId(bookingDetails.paymentType.id);
                        bookingDetails.routeInfo = routeDao.queryForId(bookingDetails.routeInfo.id);

                        // The booking id is bound as a string to the ? placeholder.
                        rawResults = stopDao.queryRaw("SELECT `ADDRESS`.`ID` FROM `STOP` INNER JOIN `ADDRESS` ON `STOP`.`ADDRESS_ID` = `ADDRESS`.`ID` WHERE `STOP`.`BOOKING_DETAILS_ID` = ?", stopMapper, bookingDetails.id.toString());
                        if (rawResults != null) {
                            // stops is replaced with a new list even when the query yields no
                            // rows, so a booking without stops gets an empty list.
                            bookingDetails.stops = new ArrayList<>();
                            List<Stop> lstStops = rawResults.getResults();
                            for (Stop stop : lstStops) {
                                // cascadeQuery reloads each address by the id the mapper put
                                // there, replacing the id-only placeholder.
                                stop.address = dbManager.cascadeQuery(Address.class, stop.address.id);
                                bookingDetails.stops.add(stop);
                            }
                        }

                        rawContactResults = contactDao.queryRaw("SELECT NAME,PHONE FROM CONTACT WHERE CONTACT.BOOKING_DETAILS_ID = ?", contactMapper, bookingDetails.id.toString());
                        if (rawContactResults != null) {
                            // Passengers are Contacts with only name and phone set.
                            bookingDetails.passengers = rawContactResults.getResults();
                        }

                        bookingDetails.service = serviceDao.queryForId(bookingDetails.service.id);
                        if (bookingDetails.driver != null) {
                            bookingDetails.driver = driverDao.queryForId(bookingDetails.driver.id);
                        }
                    }

                    return bookings;
                }
            });
            return listBookings;
        } catch (SQLException e) {
            // Only the message is logged, and control falls through to the empty list, so a caller
            // can't tell a failure from having no bookings.
            logger.e(e.getMessage());
        }

        return new ArrayList<>();
    }

}
