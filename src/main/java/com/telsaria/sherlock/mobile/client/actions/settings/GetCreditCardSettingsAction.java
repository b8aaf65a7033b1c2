/*
 * Loads the credit card settings that belong to the stored booking settings of one customer type.
 * It reads only the CREDIT_CARD_SETTINGS_ID column of that row, then cascadeQuery fetches the full
 * CreditCardSettings by that id.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class GetCreditCardSettingsAction extends Action<CreditCardSettings> {
    /**
     * Set by GetCreditCardSettingsAction_Metacode.inject before execute runs.
     */
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetCreditCardSettingsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected CreditCardSettings execute() {
        try {
            QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            querybuilder.selectColumns(
                    "CREDIT_CARD_SETTINGS_ID");
            querybuilder.where().eq("CUSTOMER_TYPE", customerType);
            BookingSettings bookingSettings = querybuilder.queryForFirst();
            // No stored booking settings for this type gives null instead of an exception.
            if (bookingSettings == null) {
                return null;
            }
            // Because only the foreign key column was selected, creditCardSettings carries just
            // its id, which is all this lookup uses.
            return dbManager.cascadeQuery(CreditCardSettings.class, bookingSettings.creditCardSettings.id);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
