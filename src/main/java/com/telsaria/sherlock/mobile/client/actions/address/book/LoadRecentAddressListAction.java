/*
 * Syncs one customer type's recent addresses from the address-book REST service into the local
 * database. After an OK, non-empty reply, in one transaction, it deletes the local rows of that
 * type that the server no longer lists. It then upserts each server row, reusing the local id of a
 * row with the same address and type so the row is updated rather than duplicated. Database errors
 * are rethrown unchecked, and other failures return null. The dbManager and logger fields are
 * supplied by LoadRecentAddressListAction_Metacode.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.collect.Collections2;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadRecentAddressListAction extends ClientRestAction<LoadRecentAddressListResponse> {

    protected DbManager dbManager;

    /**
     * Assigned by the metacode's applyLogger under the name of this class.
     */
    protected Logger logger;

    private CustomerType customerType;

    public LoadRecentAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadRecentAddressListResponse execute(ClientRestManager restManager) throws RestError {
        // A null type gives an empty response, and no request is sent.
        if (customerType == null) {
            return new LoadRecentAddressListResponse();
        }

        final LoadRecentAddressListRequest req = new LoadRecentAddressListRequest();
        req.customerTypes = Collections.singletonList(customerType);

        try {
            final LoadRecentAddressListResponse rsp = restManager.getService(AddressBookRestService.class).loadRecentAddresses(req);
            // An empty address list skips the whole sync, so local recents are kept; favourites,
            // by contrast, are cleared on an empty list.
            if (rsp != null && rsp.status == ResponseStatus.OK && !ArrayUtils.isEmpty(rsp.addresses)) {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        final Dao<RecentAddress, UUID> dao = dbManager.getDao(RecentAddress.class);
                        // Collects the server's address ids to find stale local rows.
                        final List<UUID> loadedAddressIds = new ArrayList<>(Collections2.transform(rsp.addresses, address -> address.addressId));
                        // Selects only the ID column of local rows of this type whose ADDRESS_ID
                        // is missing from the server list; for example, local {A, B, C} against
                        // server {B, C} selects A.
                        List<RecentAddress> deleteList = dao.queryBuilder().selectColumns("ID").where().eq("CUSTOMER_TYPE", customerType).and().notIn("ADDRESS_ID", loadedAddressIds).query();
                        for (RecentAddress ra : deleteList) {
                            dbManager.cascadeDelete(ra);
                        }
                        for (RecentAddress ra : rsp.addresses) {
                            // Matching uses the type carried by each server row, not the requested
                            // type.
                            final RecentAddress old = dao.queryBuilder().where().eq("ADDRESS_ID", ra.addressId).and().eq("CUSTOMER_TYPE", ra.customerType).queryForFirst();
                            if (old == null) {
                                ra.genarateId();
                                if (ra.restrictions != null) {
                                    ra.restrictions.genarateId();
                                }
                            } else {
                                // Reusing the stored id makes cascadeCreateOrUpdate update the
                                // existing row instead of inserting a second one.
                                ra.id = old.id;
                                if (ra.restrictions != null) {
                                    if (old.restrictions != null) {
                                        // Restrictions keep their stored id when one exists,
                                        // otherwise they get a fresh one.
                                        ra.restrictions.id = old.restrictions.id;
                                    } else {
                                        ra.restrictions.genarateId();
                                    }
                                }
                            }
                            dbManager.cascadeCreateOrUpdate(ra);
                        }
                        return null;
                    }
                });
            }
            return rsp;
        } catch (SQLException e) {
            // Database errors become unchecked instead of turning into a null result.
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Any other failure, including one from the REST call, returns null.
            return null;
        }
    }
}
