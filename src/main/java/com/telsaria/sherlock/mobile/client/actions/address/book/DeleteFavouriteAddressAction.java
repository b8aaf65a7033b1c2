/*
 * Removes a favourite address on the server and then clears it locally. execute sends the address
 * id and customer type, with deleteRecent false. Only on an OK response does it delete the
 * matching favourite rows, clear the favourite name on the matching recent row, and clear name and
 * note on the address found by AddressesRestrictionsHelper. The response's address is replaced by
 * the deleted favourite so the caller learns which one was removed. dbManager is injected by the
 * _Metacode class; logger is inherited.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

public class DeleteFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {

    protected DbManager dbManager;

    private FavouriteAddress favouriteAddress;
    private CustomerType customerType;

    public DeleteFavouriteAddressAction(FavouriteAddress favouriteAddress, CustomerType customerType) {
        this.favouriteAddress = favouriteAddress;
        this.customerType = customerType;
    }

    @Override
    protected CreateFavouriteAddressResponse execute(final ClientRestManager rest) throws RestError {
        // customerType is not checked and is sent as given.
        Preconditions.checkNotNull(this.favouriteAddress);

        DeleteFavouriteAddressRequest request = new DeleteFavouriteAddressRequest();
        request.customerType = customerType;
        request.addressId = favouriteAddress.addressId;
        // Asks the server to keep the recent entry; locally the recent row is kept too, with only
        // its favourite name cleared.
        request.deleteRecent = false;

        AddressBookRestService client = rest.getService(AddressBookRestService.class);
        CreateFavouriteAddressResponse response = client.deleteFavouriteAddress(request);

        if (response != null && response.status == ResponseStatus.OK) {
            // Replaces whatever address the server returned with the local favourite that was
            // deleted.
            response.address = favouriteAddress;

            try {
                DeleteBuilder builder = dbManager.getDao(FavouriteAddress.class).deleteBuilder();
                // Matches on name, the favourite's own customer type (not the customerType field)
                // and address id; the name is bound through a SelectArg placeholder, so quotes in
                // it do not break the SQL.
                builder.where()
                        .eq("FAVOURITE_NAME", new SelectArg(favouriteAddress.favouriteName))
                        .and()
                        .eq("CUSTOMER_TYPE", favouriteAddress.customerType)
                        .and()
                        .eq("ADDRESS_ID", favouriteAddress.addressId);
                builder.delete();

                Dao dao = dbManager.getDao(RecentAddress.class);
                RecentAddress recentAddress = (RecentAddress) dao.queryBuilder().where().
                        eq("ADDRESS_ID", favouriteAddress.addressId).queryForFirst();
                if (recentAddress != null) {
                    recentAddress.favouriteName = null;
                    // Only favouriteName is cleared in the database; the recent row's note is left
                    // as it was.
                    dao.update(recentAddress);
                }
            } catch (SQLException e) {
                // Database errors are only logged; the server delete already succeeded and the OK
                // response is still returned.
                logger.e(e.getMessage());
            }

            // In memory both name and note are cleared on the helper's restricted address.
            RecentAddress address = AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, response.address);
            if (address != null) {
                address.favouriteName = null;
                address.note = null;
            }
        }

        return response;
    }
}
