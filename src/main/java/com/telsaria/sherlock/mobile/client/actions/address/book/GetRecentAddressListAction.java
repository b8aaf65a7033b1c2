/*
 * Returns the stored recent addresses of one customer type, optionally narrowed by address
 * restrictions and by usage. Rows are first queried by customer type and then re-read one by one
 * with cascadeQuery. If restrictions exist and are active for the search type, entries are kept
 * only when allowed. Finally, when onlyRecentAddresses is set, entries with a zero usage count are
 * dropped.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GetRecentAddressListAction extends ClientRestAction<GetRecentAddressResponse> {

    protected DbManager dbManager;
    private CustomerType customerType;
    private AddressSearchType addressSearchType;
    /**
     * When true, execute keeps only entries whose usageCount is non-zero.
     */
    private boolean onlyRecentAddresses;

    public GetRecentAddressListAction(AddressSearchType addressSearchType, CustomerType customerType, boolean onlyRecentAddresses) {
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
        this.onlyRecentAddresses = onlyRecentAddresses;

    }

    @Override
    protected GetRecentAddressResponse execute(ClientRestManager rest) throws RestError {
        try {

            List<RecentAddress> recentAddressList = new ArrayList<>();

            Dao<RecentAddress, UUID> rndao = dbManager.getDao(RecentAddress.class);
            QueryBuilder<RecentAddress, UUID> rnqb = rndao.queryBuilder();
            rnqb.where().eq("CUSTOMER_TYPE", customerType);
            List<RecentAddress> aList = rnqb.query();
            // One extra cascadeQuery per row, by id; the list keeps the order the query returned.
            for (RecentAddress recent : aList) {
                recentAddressList.add(dbManager.cascadeQuery(RecentAddress.class, recent.id));
            }

            AddressesRestrictions recentAddressesRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);

            // Both checks must pass: restrictions found for the search type are not applied unless
            // isAddressesRestricted also reports them as active.
            if (recentAddressesRestrictions != null
                    && AddressesRestrictionsHelper.isAddressesRestricted(recentAddressesRestrictions, addressSearchType)) {

                final Predicate<AddressesRestrictions> recentAddressPredicate
                    = AddressesRestrictionsHelper.getAllowedAddressPredicate(recentAddressesRestrictions, addressSearchType);

                // Null entries are dropped, an entry with null restrictions is kept, and any other
                // entry is kept only if the allowed-address predicate accepts its restrictions.
                recentAddressList = AddressesRestrictionsHelper.getAllowedAddresses(
                        recentAddressList,
                        predicateAddress -> {
                            /*
                            * null - unrestricted
                             */
                            return predicateAddress != null
                                    && (predicateAddress.restrictions == null
                                        || recentAddressPredicate.apply(predicateAddress.restrictions));
                        }
                );
            }

            List<RecentAddress> resultAddressList = recentAddressList;

            // Applied after the restriction filter, copying into a new list; for usage counts 0, 3
            // and 1, only the last two entries remain.
            if (onlyRecentAddresses) {
                resultAddressList = Lists.newArrayList(Iterables.filter(
                        recentAddressList,
                        recentAddress -> recentAddress.usageCount.intValue() != 0
                ));
            }

            return new GetRecentAddressResponse(resultAddressList);
        } catch (SQLException sqle) {
            // Database errors surface as unchecked exceptions, not as RestError.
            throw new RuntimeException(sqle);
        }
    }
}
