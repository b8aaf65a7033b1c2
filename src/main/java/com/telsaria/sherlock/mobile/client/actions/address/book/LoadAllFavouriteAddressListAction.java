/*
 * Refreshes the local copy of one customer type's favourite addresses from the address-book REST
 * service. The action sends a single-type request and checks that the reply is OK. Inside one
 * dbManager transaction it then removes every stored favourite of that type and stores the
 * server's list in its place. The dbManager field must be set by
 * LoadAllFavouriteAddressListAction_Metacode before execute runs. Any failure yields null rather
 * than a thrown error.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAllFavouriteAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

public class LoadAllFavouriteAddressListAction extends ClientRestAction<LoadAllFavouriteAddressListResponse> {

    /**
     * Set by the metacode injector when the scope is a ChinaAppScope; it is used only inside the
     * transaction, after an OK reply.
     */
    protected DbManager dbManager;

    /**
     * The one type this action syncs; rows of other customer types are never touched.
     */
    private CustomerType customerType;

    public LoadAllFavouriteAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadAllFavouriteAddressListResponse execute(ClientRestManager restManager) throws RestError {
        // Starts as an empty response so that a null type returns something non-null without
        // contacting the server.
        LoadAllFavouriteAddressListResponse rsp = new LoadAllFavouriteAddressListResponse();
        if (customerType == null) {
            return rsp;
        }
        try {
            CustomerDataRequest req = new CustomerDataRequest();
            // The request takes a list, but only this action's single type is sent.
            req.customerTypes = Collections.singletonList(customerType);
            rsp = restManager.getService(AddressBookRestService.class).loadAllFavouriteAddresses(req);
            // A null or non-OK reply is returned as is and the database is left unchanged.
            if (rsp != null && rsp.status == ResponseStatus.OK) {
                final List<FavouriteAddress> addresses = rsp.addresses;
                // Delete and re-insert run in one callInTransaction call so the local list of this
                // type is rebuilt as a unit.
                dbManager.callInTransaction(
                        () -> {
                            // Every stored favourite with a matching CUSTOMER_TYPE is removed
                            // first, whether or not the server still lists it.
                            for (FavouriteAddress fa : dbManager.getDao(FavouriteAddress.class).queryBuilder().where()
                                    .eq("CUSTOMER_TYPE", customerType).query()) {
                                dbManager.cascadeDelete(fa);
                            }
                            // An OK reply with an empty list still runs the deletion above; for
                            // example, if the server returns zero addresses, all local favourites
                            // of this type are cleared.
                            if (ArrayUtils.isNotEmpty(addresses)) {
                                for (FavouriteAddress fa : addresses) {
                                    // Server objects get fresh local ids, and so do their
                                    // restrictions when present, before cascadeCreateOrUpdate
                                    // stores them.
                                    fa.genarateId();
                                    if (fa.restrictions != null) {
                                        fa.restrictions.genarateId();
                                    }
                                    dbManager.cascadeCreateOrUpdate(fa);
                                }
                            }
                            return null;
                        }
                );
            }
        } catch (Exception e) {
            // Any exception from the REST call or the transaction is swallowed, and the caller
            // sees null.
            rsp = null;
        }
        return rsp;
    }
}
