/*
 * Replaces one favourite address with another for a customer type, first on the server and then
 * locally. The server favourite of the old address is deleted, and only after that delete succeeds
 * is the new favourite created. After a created favourite comes back OK, one transaction removes
 * the old local favourite and recent entries and stores the new favourite. That transaction also
 * adds a new recent entry for it. The created response is returned only after the local update; a
 * failed delete or create returns null.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;
import java.util.UUID;

public class ReplaceFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {

    /**
     * Injected by ReplaceFavouriteAddressAction_Metacode and used only inside the transaction.
     */
    protected DbManager dbManager;

    private Address newFavAddress;
    /**
     * Only its addressId is read, for the server delete and both local lookups.
     */
    private Address oldFavAddress;
    /**
     * Passed into ShortFavouriteAddressDto together with note, customerType and the new address.
     */
    private String favouriteName;
    private String note;
    private CustomerType customerType;

    public ReplaceFavouriteAddressAction(Address oldFavAddress, Address newFavAddress, String favouriteName, String note, CustomerType customerType) {
        this.newFavAddress = newFavAddress;
        this.oldFavAddress = oldFavAddress;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    @Override
    protected CreateFavouriteAddressResponse execute(final ClientRestManager restManager) throws RestError {
        // Only the new address is checked; a null old address fails on the next field access and
        // is rethrown as an unchecked error.
        Preconditions.checkNotNull(newFavAddress);

        try {
            // Deleting comes before creating, so a failed create can leave the server with neither
            // favourite.
            final DeleteFavouriteAddressRequest deleteReq = new DeleteFavouriteAddressRequest();
            deleteReq.customerType = customerType;
            deleteReq.addressId = oldFavAddress.addressId;
            // Asks the server to keep the old recent entry, even though the local one is removed
            // below.
            deleteReq.deleteRecent = false;
            final CreateFavouriteAddressResponse deleteRsp = restManager.getService(AddressBookRestService.class).deleteFavouriteAddress(deleteReq);
            // If the delete reply is null or not OK, nothing is created and execution falls
            // through to return null.
            if (deleteRsp != null && deleteRsp.status == ResponseStatus.OK) {
                final CreateFavouriteAddressRequest createReq = new CreateFavouriteAddressRequest();
                createReq.customerType = customerType;
                createReq.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note, newFavAddress);
                final CreateFavouriteAddressResponse createRsp = restManager.getService(AddressBookRestService.class).createFavouriteAddress(createReq);
                // The database is updated only when the create reply is OK and carries the created
                // address.
                if (createRsp != null && createRsp.address != null && createRsp.status == ResponseStatus.OK) {
                    dbManager.callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            final Dao<FavouriteAddress, UUID> dao = dbManager.getDao(FavouriteAddress.class);
                            // Finds the old local favourite by address id and this action's type
                            // and removes it if present.
                            final FavouriteAddress old = dao.queryBuilder().where().eq(
                                    "ADDRESS_ID", oldFavAddress.addressId).and().eq("CUSTOMER_TYPE", customerType).queryForFirst();
                            if (old != null) {
                                dbManager.cascadeDelete(old);
                            }
                            // The matching recent entry of the old address is removed too, so it
                            // no longer appears locally.
                            final RecentAddress oldRecent = dbManager.getDao(RecentAddress.class).queryBuilder().where().eq(
                                    "ADDRESS_ID", oldFavAddress.addressId).and().eq("CUSTOMER_TYPE", customerType).queryForFirst();
                            if (oldRecent != null) {
                                dbManager.cascadeDelete(oldRecent);
                            }
                            FavouriteAddress newFA = createRsp.address;
                            // A stored favourite with the new address and type has its id reused,
                            // so the write updates it rather than adding a duplicate.
                            final FavouriteAddress ex = dao.queryBuilder().where().eq(
                                    "ADDRESS_ID", newFA.addressId).and().eq("CUSTOMER_TYPE", newFA.customerType).queryForFirst();
                            if (ex != null) {
                                newFA.id = ex.id;
                                if (newFA.restrictions != null) {
                                    // Restrictions get a fresh id in both branches, even when the
                                    // favourite keeps its stored id.
                                    newFA.restrictions.genarateId();
                                }
                            } else {
                                newFA.genarateId();
                                if (newFA.restrictions != null) {
                                    newFA.restrictions.genarateId();
                                }
                            }
                            dbManager.cascadeCreateOrUpdate(newFA);

                            // A recent entry is built from the new favourite with a fresh id each
                            // time rather than being matched to an existing row.
                            RecentAddress recent = RecentAddress.createRecentAddress(newFA);
                            recent.genarateId();
                            if (recent.restrictions != null) {
                                recent.restrictions.genarateId();
                            }
                            dbManager.cascadeCreateOrUpdate(recent);
                            return null;
                        }
                    });
                    // Reached only after the transaction completes, so callers see the response
                    // only once local data matches.
                    return createRsp;
                }
            }
        } catch (SQLException e) {
            // Database errors are rethrown unchecked; REST errors are rethrown as they are and any
            // other failure is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (Exception e) {
            if (e instanceof RestError) {
                throw (RestError) e;
            }
            throw new RuntimeException(e);
        }
        return null;
    }
}
