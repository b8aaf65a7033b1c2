/*
 * Saves an address as a named favourite on the server and mirrors the result into the local
 * database. If the server answers DATA_NOT_FOUND, execute searches for the address by caption and
 * coordinates and retries once with the first hit. On an OK response that carries an address, one
 * transaction upserts the favourite and copies its name and note onto a matching recent address.
 * Afterwards the restricted address found by AddressesRestrictionsHelper gets the same name and
 * note. dbManager must be set before execute runs; the _Metacode class injects it.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class CreateFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {

    /**
     * Injected by CreateFavouriteAddressAction_Metacode; used only after a successful server
     * response.
     */
    protected DbManager dbManager;

    private Address address;
    private String favouriteName;
    private String note;
    private CustomerType customerType;

    public CreateFavouriteAddressAction(String favouriteName, String note, Address address, CustomerType customerType) {
        this.address = address;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    @Override
    protected CreateFavouriteAddressResponse execute(final ClientRestManager rest) throws RestError {
        // Both go into the request DTO, so both are required; favouriteName and note are not
        // checked.
        Preconditions.checkNotNull(this.address);
        Preconditions.checkNotNull(customerType);

        CreateFavouriteAddressRequest request = new CreateFavouriteAddressRequest();
        request.customerType = customerType;
        request.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note, this.address);

        AddressBookRestService client = rest.getService(AddressBookRestService.class);
        CreateFavouriteAddressResponse response = client.createFavouriteAddress(request);

        // DATA_NOT_FOUND triggers a single retry with a searched address; a null response skips
        // both branches and is returned as null.
        if (response != null && response.status == ResponseStatus.DATA_NOT_FOUND) {
            // Searches by the address caption near its latitude and longitude; the first argument
            // is null and the last is an empty list.
            LoadAddressByQueryAction action = new LoadAddressByQueryAction(null, address.getCaption(),
                    address.latitude, address.longitude, customerType, Lists.newArrayList());
            // Runs the search as a nested action through executeAction and waits for its result.
            RestActionResult<AddressSearchByQueryResponse> result = executeAction(action);

            // With no hits, the original DATA_NOT_FOUND response is kept; otherwise the same
            // request is resent with only its address replaced by the first hit.
            if (!ArrayUtils.isEmpty(result.value.addresses)) {
                request.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note,
                        result.value.addresses.get(0));
                response = client.createFavouriteAddress(request);
            }
        }

        // Local writes happen only when the server accepted the favourite and returned its
        // address.
        if (response != null && response.status == ResponseStatus.OK && response.address != null) {
            try {
                // A final copy, because the anonymous Callable can only read effectively final
                // locals.
                final CreateFavouriteAddressResponse savedResponse = response;
                // One transaction, so the favourite row and the recent row change together or not
                // at all.
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Dao aDao = dbManager.getDao(FavouriteAddress.class);
                        // Looks for a stored favourite with the same server address id and
                        // customer type; reusing its local id lets cascadeCreateOrUpdate update
                        // that row instead of adding a second one.
                        FavouriteAddress favouriteAddress = (FavouriteAddress) aDao.queryBuilder().where().
                                eq("ADDRESS_ID", savedResponse.address.addressId)
                                .and()
                                .eq("CUSTOMER_TYPE", customerType).queryForFirst();
                        if (favouriteAddress != null) {
                            savedResponse.address.id = favouriteAddress.id;
                        } else {
                            // No stored favourite, so a new local id is made with genarateId.
                            savedResponse.address.genarateId();
                        }
                        // Restrictions get a new id on every save, whether the favourite is new or
                        // already stored.
                        if (savedResponse.address.restrictions != null) {
                            savedResponse.address.restrictions.genarateId();
                        }
                        dbManager.cascadeCreateOrUpdate(savedResponse.address);

                        Dao raDao = dbManager.getDao(RecentAddress.class);
                        // The recent entry for the same address, if any, is given the server's
                        // favourite name and note so both lists agree.
                        RecentAddress recentAddress = (RecentAddress) raDao.queryBuilder().where().
                                eq("ADDRESS_ID", savedResponse.address.addressId).queryForFirst();
                        if (recentAddress != null) {
                            recentAddress.favouriteName = savedResponse.address.favouriteName;
                            recentAddress.note = savedResponse.address.note;
                            dbManager.cascadeCreateOrUpdate(recentAddress);
                        }
                        return null;
                    }
                });

            } catch (SQLException e) {
                // Database failures surface unchecked; by this point the favourite already exists
                // on the server.
                throw new RuntimeException(e);
            }
            // This in-memory copy gets the name and note passed to the constructor, not the values
            // returned by the server.
            RecentAddress address = AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, response.address);
            if (address != null) {
                address.favouriteName = favouriteName;
                address.note = note;
            }
        }
        // May be null, a non-OK status, or OK with the saved address.
        return response;
    }
}
