/*
 * Sends an edited favourite address (name and note) to the address book REST service and, when the
 * server accepts it, mirrors the server's copy into the local database. The request is built from
 * the constructor arguments. A successful response is saved as a FavouriteAddress under the local
 * address's id. The matching recent address and the in-memory restricted book entry then get the
 * same name and note. dbManager is filled by injection and must be set before execute reaches the
 * save step.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class EditFavouriteAddressAction extends ClientRestAction<EditFavouriteAddressResponse> {

    /**
     * Set by EditFavouriteAddressAction_Metacode from a ChinaAppScope; read only on the success
     * path of execute.
     */
    protected DbManager dbManager;

    private Address favouriteAddress;
    private String  favouriteName;
    private String  note;
    private CustomerType customerType;

    /**
     * favouriteAddress must be non-null by the time execute runs, or the precondition check
     * throws; the other arguments are not checked here.
     */
    public EditFavouriteAddressAction(Address favouriteAddress, String favouriteName, String note, CustomerType customerType) {
        this.favouriteAddress = favouriteAddress;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    @Override
    protected EditFavouriteAddressResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(favouriteAddress);
        try {
            EditFavouriteAddressRequest params = new EditFavouriteAddressRequest();
            params.customerType = customerType;
            params.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note, favouriteAddress);
            EditFavouriteAddressResponse response = rest.getService(AddressBookRestService.class).editFavouriteAddress(params);
            // Any other outcome (null response, non-OK status, or no address in the response)
            // skips every local write and ends in the final return null.
            if (response != null && response.status == ResponseStatus.OK && response.address != null) {
                dbManager.callInTransaction(() -> {
                    final FavouriteAddress favouriteAddress_ = response.address;
                    // Reusing the local id makes cascadeCreateOrUpdate target the existing
                    // favourite row instead of adding a second one for the same address.
                    favouriteAddress_.id = favouriteAddress.id;
                    dbManager.cascadeCreateOrUpdate(favouriteAddress_);
                    //update recent address also
                    Dao<RecentAddress, UUID> rndao = dbManager.getDao(RecentAddress.class);
                    QueryBuilder<RecentAddress, UUID> qb = rndao.queryBuilder();
                    // Matches on both the address id and the customer type, so a recent entry for
                    // another customer type keeps its old name and note; only the first match is
                    // updated.
                    qb.where().eq("ADDRESS_ID", favouriteAddress_.addressId).and().eq("CUSTOMER_TYPE", customerType);

                    RecentAddress recent = qb.queryForFirst();
                    if (recent != null) {
                        recent.favouriteName = favouriteAddress_.favouriteName;
                        recent.note = favouriteAddress_.note;
                        dbManager.cascadeCreateOrUpdate(recent);
                    }

                    // Here the values sent in the request are copied, not the server's; the entry
                    // is changed in place and is not saved through dbManager.
                    RecentAddress restrictedAddress = AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, favouriteAddress_);
                    if (restrictedAddress != null) {
                        restrictedAddress.favouriteName = favouriteName;
                        restrictedAddress.note = note;
                    }

                    // callInTransaction needs a return value; the result is not used.
                    return null;
                });
                return response;
            }
        }
        catch (SQLException e) {
            // Database failures surface as unchecked exceptions, a failed REST call is rethrown,
            // and any other failure surfaces unchecked.
            throw new RuntimeException(e);
        } catch (Exception e) {
            if (e instanceof RestError) throw (RestError) e;
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new RuntimeException(e);
        }

        return null;
    }
}
