/*
 * Reads the favourite addresses stored for one customer type and splits them into global and
 * personal lists. A first query fetches only IDs; each ID is then loaded in full with
 * cascadeQuery, and rows that load as null are skipped. When an address type is given or the
 * customer is corporate and restrictions apply, both lists are filtered to the allowed addresses
 * and rebuilt. Any failure while loading is rethrown as an unchecked RuntimeException rather than
 * a RestError.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.google.common.base.Predicate;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GetFavouriteAddressesAction extends ClientRestAction<GetFavouriteAddressesResponse> {

    protected DbManager dbManager;
    protected Logger logger;
    private CustomerType customerType;
    private AddressSearchType addressType;


    public GetFavouriteAddressesAction(CustomerType customerType, AddressSearchType addressType) {
        this.customerType = customerType;
        this.addressType = addressType;
    }

    @Override
    protected GetFavouriteAddressesResponse execute(ClientRestManager restManager) throws RestError {
        GetFavouriteAddressesResponse result = new GetFavouriteAddressesResponse();
        // Both lists start empty so callers get empty lists, not null, when nothing is stored.
        result.myAddresses = new ArrayList<>();
        result.globalAddresses = new ArrayList<>();

        try {
            QueryBuilder<FavouriteAddress, UUID> queryBuilder = dbManager.getDao(FavouriteAddress.class).queryBuilder();
            // Only IDs are read here; each full entity costs one more cascadeQuery below.
            queryBuilder.selectColumns("ID");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            List<FavouriteAddress> favouriteAddresses = queryBuilder.query();
            for (FavouriteAddress favourite : favouriteAddresses) {
                FavouriteAddress address = dbManager.cascadeQuery(FavouriteAddress.class, favourite.id);
                if (address == null) {
                    continue;
                }
                if (address.global) {
                    result.globalAddresses.add(address);
                } else {
                    result.myAddresses.add(address);
                }
            }
        } catch (Exception e) {
            // Wraps checked exceptions too, so a database error ends the action instead of
            // returning partial lists.
            throw new RuntimeException(e);
        }

        // A corporate customer enters this block even with a null address type, which is then
        // passed on to the helper as is.
        if (addressType != null || customerType == CustomerType.CORPORATE) {
            // Global entries come first, so after filtering their relative order is kept within
            // each rebuilt list.
            List<FavouriteAddress> addresses = new ArrayList<>(result.globalAddresses);
            addresses.addAll(result.myAddresses);
            AddressesRestrictions addressesRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressType);
            boolean isAddressesRestricted = addressesRestrictions != null
                    && AddressesRestrictionsHelper.isAddressesRestricted(addressesRestrictions, addressType);
            // When no restriction applies the lists keep what was loaded above.
            if (isAddressesRestricted) {
                Predicate allowedAddressPredicate = AddressesRestrictionsHelper.getAllowedAddressPredicate(addressesRestrictions, addressType);
                // Null entries are dropped, and addresses with no restrictions of their own are
                // always kept.
                List<FavouriteAddress> availableAddresses =
                        AddressesRestrictionsHelper.getAllowedAddresses(addresses,
                        input -> input != null &&
                                (input.restrictions == null || allowedAddressPredicate.apply(input.restrictions)));
                // Both lists are refilled from the filtered list; an address whose global flag is
                // not true goes to myAddresses.
                result.globalAddresses.clear();
                result.myAddresses.clear();
                for (FavouriteAddress address : availableAddresses) {
                    if (BooleanUtils.isTrue(address.global)) {
                        result.globalAddresses.add(address);
                    } else {
                        result.myAddresses.add(address);
                    }
                }
            }
        }
        return result;
    }

}
