/*
 * Reads the locally stored PayPal accounts of one customer type that are marked available, with no
 * network call. The rows it returns are the ones written as available by the load and
 * account-creation actions.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GetAvailablePayPalAccountListAction extends Action<List<PayPalAccount>> {

    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailablePayPalAccountListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected List<PayPalAccount> execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(PayPalAccount.class).queryBuilder();
            // Both conditions must hold, so unavailable rows of the same type are left out. A
            // table with no matching rows yields an empty list.
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType)
                    .and()
                    .eq("AVAILABLE", true);
            return queryBuilder.query();
        } catch (SQLException e) {
            // SQL errors are rethrown unchecked, so execute declares no checked exception.
            throw new RuntimeException(e);
        }
    }
}
