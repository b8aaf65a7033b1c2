/*
 * Fetches booking settings for a list of customer types from the server and replaces the local
 * copies with them. execute sends the types in a CustomerDataRequest. A response with a status
 * other than OK is returned unchanged and the database is left alone. On OK, one transaction first
 * cascade-deletes the stored settings of each requested type, then gives every received settings
 * tree new ids and cascade-creates it. The response is returned either way, and SQL errors are
 * rethrown unchecked.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadBookingSettingsAction extends SecurityRestAction<BookingSettingsResponse> {
    /**
     * Assigned by LoadBookingSettingsAction_Metacode.inject; the MetaProducerImpl constructor does
     * not set it.
     */
    protected DbManager dbManager;

    /**
     * These types are both sent in the request and used to choose which stored rows are deleted.
     */
    private List<CustomerType> customerTypes;

    public LoadBookingSettingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected BookingSettingsResponse execute(RestManager rest) throws RestError {
        // A null list fails with NullPointerException before any request is sent.
        Preconditions.checkNotNull(customerTypes);

        CustomerDataRequest customerDataRequest = new CustomerDataRequest();
        customerDataRequest.customerTypes = customerTypes;
        final BookingSettingsResponse response = rest.getService(SettingRestService.class)
                .getBookingSettings(customerDataRequest);
        if (response.status != ResponseStatus.OK) {
            return response;
        }
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // All deletions run before any insert, so rows created from this response are
                    // never removed in the same pass.
                    for (CustomerType customerType : customerTypes){
                        deleteBookingSettings(customerType);
                    }

                    // Every returned entry is inserted, even one whose type was not requested;
                    // older rows of such a type are not deleted first.
                    for (BookingSettings bookingSettings : response.bookingSettings) {
                        generateSettingsId(bookingSettings);
                        dbManager.cascadeCreate(bookingSettings);
                    }

                    return null;
                }
            });
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        return response;
    }

    /**
     * Ids are generated for the root and each nested settings object before insertion. Only
     * restrictions is checked for null; the other nested objects are dereferenced directly.
     */
    protected void generateSettingsId(BookingSettings bookingSettings) {
        bookingSettings.genarateId();
        bookingSettings.arrivalPickupDelaySettings.genarateId();
        bookingSettings.creditCardSettings.genarateId();
        bookingSettings.discountSettings.genarateId();
        bookingSettings.jobOfferSettings.genarateId();
        bookingSettings.contactSettings.genarateId();
        bookingSettings.passengerSettings.genarateId();
        bookingSettings.callerSettings.genarateId();
        if (bookingSettings.restrictions != null) {
            bookingSettings.restrictions.genarateId();
        }
    }

    private void deleteBookingSettings(CustomerType customerType) throws SQLException {
        QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
        querybuilder.where().eq("CUSTOMER_TYPE", customerType);
        // Only the first matching row is deleted; if a type has several stored rows, the others
        // remain.
        BookingSettings oldBookingSettings = querybuilder.queryForFirst();
        if (oldBookingSettings != null) {
            dbManager.cascadeDelete(oldBookingSettings);
        }
    }
}
