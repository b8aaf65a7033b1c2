/*
 * Reads from the local database, through the injected DbManager, every LoyaltyCard row whose
 * CUSTOMER_TYPE equals the given type and whose AVAILABLE flag is true. Any SQLException is
 * rethrown wrapped in a RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GetAvailableLoyaltyCardsAction extends Action<List<LoyaltyCard>> {

    /**
     * Filled by the generated injector from the app scope, so it must be injected before execute
     * dereferences it.
     */
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailableLoyaltyCardsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected List<LoyaltyCard> execute() {
        try{
            QueryBuilder queryBuilder = dbManager.getDao(LoyaltyCard.class).queryBuilder();
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType).and().eq("AVAILABLE", true);
            return queryBuilder.query();
        }catch (SQLException e){
            throw new RuntimeException(e);
        }
    }
}
