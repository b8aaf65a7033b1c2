/*
 * Deletes locally stored favourite addresses one by one through cascadeDelete, without contacting
 * the server. When the list holds exactly one customer type, only that type's favourites are
 * deleted; with any other size, empty included, all favourites go.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class DeleteFavouriteAddressListAction extends Action<Void> {

    protected DbManager dbManager;

    protected Logger logger;

    /**
     * Must not be null; its size alone decides whether a filter is applied.
     */
    private List<CustomerType> customerTypes;

    public DeleteFavouriteAddressListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected Void execute() {
        try {
            // Despite its name this selects rows; each row is then removed separately through
            // cascadeDelete.
            QueryBuilder deleteQueryBuilder = dbManager.getDao(FavouriteAddress.class).queryBuilder();
            if (customerTypes.size() == 1) {
                deleteQueryBuilder.where().eq("CUSTOMER_TYPE", customerTypes.get(0));
            }
            List<FavouriteAddress> list = (List<FavouriteAddress>) deleteQueryBuilder.query();
            for (FavouriteAddress favouriteAddress : list) {
                dbManager.cascadeDelete(favouriteAddress);
            }
        } catch (SQLException e) {
            // An error is logged and ends the loop; rows already deleted stay deleted, since no
            // transaction wraps them.
            logger.e(e.getMessage());
        }
        return null;
    }
}
