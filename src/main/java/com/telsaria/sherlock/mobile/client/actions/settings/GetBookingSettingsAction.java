/*
 * Returns the full booking settings for a customer type, preferring the local database and falling
 * back to the server. Inside one DbManager transaction it looks up the stored row's id. If a row
 * is found, cascadeQuery reloads it with its related objects. Otherwise a
 * LoadBookingSettingsAction from the injected MetaFactory fetches and stores settings, and the
 * first returned entry is used. A null result means neither source yielded settings, or the
 * transaction threw IllegalStateException.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class GetBookingSettingsAction extends Action<BookingSettings> {

    /**
     * GetBookingSettingsAction_Metacode implements this, so the load action comes from the client
     * scope's producer.
     */
    interface MetaFactory {
        LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> customerTypes);
    }

    protected MetaFactory factory;

    protected DbManager dbManager;

    private CustomerType customerType;

    public GetBookingSettingsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected BookingSettings execute() {
        // The transaction callback returns null, so its result leaves the lambda through this
        // holder.
        final AtomicReference<BookingSettings> resultRef = new AtomicReference<>(null);

        try {
            dbManager.callInTransaction(() -> {
                QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
                // Only ID is selected because cascadeQuery below reloads the whole row.
                querybuilder.selectColumns(
                        "ID");
                querybuilder.where().eq("CUSTOMER_TYPE", customerType);
                BookingSettings bookingSettings = querybuilder.queryForFirst();
                if (bookingSettings == null) {
                    // nothing stored locally yet, load the settings from the server
                    RestActionResult<BookingSettingsResponse> restActionResult = executeAction(factory.getLoadBookingSettingsAction(Collections.singletonList(customerType)));
                    // A failed request or an empty settings list leaves the result null.
                    if (restActionResult.isSuccessful() && ArrayUtils.isNotEmpty(restActionResult.value.bookingSettings)) {
                        resultRef.set(restActionResult.value.bookingSettings.get(0));
                    }
                } else {
                    resultRef.set(dbManager.cascadeQuery(BookingSettings.class, bookingSettings.id));
                }
                return null;
            });
        } catch (IllegalStateException e){
            resultRef.set(null);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }

        return resultRef.get();
    }
}
