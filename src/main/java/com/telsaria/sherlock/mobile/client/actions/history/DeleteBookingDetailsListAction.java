/*
 * Deletes locally stored bookings for the given customer types, together with a per-booking file
 * for each one, and then clears the last-update preference key for each of those types. The query
 * and the deletes run in one callInTransaction call. The preferences are edited only if that call
 * returns without an SQLException. SQL errors are logged, and the action returns null in every
 * case.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DeleteBookingDetailsListAction extends Action<Void> {

    protected DbManager dbManager;
    protected Logger logger;
    /**
     * Injected from the application scope; logger is set separately by applyLogger in the
     * metacode.
     */
    protected SharedPreferences prefs;

    private List<CustomerType> customerTypes;

    public DeleteBookingDetailsListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected Void execute() {
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    QueryBuilder queryBuilder =
                            dbManager.getDao(BookingDetails.class).queryBuilder();
                    // The filter applies only for exactly one type. Example: [RETAIL] deletes only
                    // retail bookings, while [RETAIL, CORPORATE] or an empty list deletes every
                    // booking.
                    if (customerTypes.size() == 1) {
                        queryBuilder.where().eq("CUSTOMER_TYPE", customerTypes.get(0));
                    }
                    List<BookingDetails> bookingDetailsList = queryBuilder.query();

                    // Returning early still lets the preference keys below be cleared.
                    if (ArrayUtils.isEmpty(bookingDetailsList)) {
                        return null;
                    }

                    for (BookingDetails booking : bookingDetailsList) {
                        dbManager.cascadeDelete(booking);

                        // The file name is built from the id and version, for example
                        // history_item_<uuid>_3, so it names the file for that exact version.
                        String fileName = "history_item_" + booking.id.toString() + "_" + booking.version;
                        MetaHelper.app().deleteFile(fileName);
                    }

                    return null;
                }
            });

            SharedPreferences.Editor editor = prefs.edit();
            // Keys are removed for each listed type whether or not any rows were deleted; apply()
            // writes the change asynchronously.
            if (customerTypes.contains(CustomerType.RETAIL)) {
                editor.remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
            }
            if (customerTypes.contains(CustomerType.CORPORATE)) {
                editor.remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
            }
            editor.apply();
        } catch (SQLException e) {
            // An SQLException thrown inside the transaction skips the preference edit, so the
            // last-update keys are kept.
            logger.e(e.getMessage());
        }

        return null;
    }
}
