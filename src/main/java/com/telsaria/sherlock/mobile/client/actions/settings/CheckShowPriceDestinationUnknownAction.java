/*
 * Reports whether a price may be shown when a route's destination is unknown. It reads only the
 * SHOW_PRICE_DESTINATION_UNKNOWN flag of the booking settings stored for the customer type. Unlike
 * CheckShowPriceAction, it defaults to true.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class CheckShowPriceDestinationUnknownAction extends Action<Boolean> {

    /**
     * Set by CheckShowPriceDestinationUnknownAction_Metacode.inject, not by the constructor.
     */
    protected DbManager dbManager;

    private CustomerType customerType;
    private RouteInfo routeInfo;

    public CheckShowPriceDestinationUnknownAction(CustomerType customerType, RouteInfo routeInfo) {
        this.customerType = customerType;
        this.routeInfo = routeInfo;
    }

    protected Boolean execute() {
        try {
            QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            querybuilder
                    .selectColumns(
                            "SHOW_PRICE_DESTINATION_UNKNOWN");

            querybuilder.where()
                    .eq("CUSTOMER_TYPE", customerType);
            BookingSettings bookingSettings = querybuilder.queryForFirst();

            // The flag is returned only when all three conditions hold. A known destination, a
            // null route or a missing settings row each fall through to true.
            if (bookingSettings != null && routeInfo != null && routeInfo.destinationUnknown == true) {
                return bookingSettings.showPriceForDestinationUnknown;
            }
            return true;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
