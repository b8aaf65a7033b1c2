/*
 * Decides whether an address is restricted for a customer type and search type. With no
 * restrictions the answer is false, and special places and ship terminals are always restricted.
 * Any other address is looked up in the available address lists and judged by the
 * restricted-address predicate.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Predicate;
import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

public class IsAddressRestrictedAction extends Action<Boolean> {

    protected CustomerType customerType;
    protected Address address;
    protected AddressSearchType addressSearchType;

    public IsAddressRestrictedAction(CustomerType customerType, Address address, AddressSearchType addressSearchType) {
        this.customerType = customerType;
        this.address = address;
        this.addressSearchType = addressSearchType;
    }

    @Override
    protected Boolean execute() {
        AddressesRestrictions addressesRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
        if (addressesRestrictions == null) {
            return false;
        }

        // These two sources count as restricted without loading any list; address must be non-null
        // once restrictions are found.
        if (address.source == AddressSource.SPECIAL_PLACE
                || address.source == AddressSource.SHIP_TERMINAL) {
            return true;
        }

        LoadAvailableAddressListResponse aalResponse = executeAction(new GetAvailableAddressListAction(customerType));
        // A null response or a createTs of -1 is treated as not restricted.
        if (aalResponse != null && aalResponse.createTs != -1) {

            final Predicate<AddressesRestrictions> restrictionPredicate
                    = AddressesRestrictionsHelper.getRestrictedAddressPredicate(addressesRestrictions, addressSearchType);

            return searchRestrictedAddress(aalResponse, restrictionPredicate);
        }

        return false;
    }

    /**
     * The lookup order is book, then airports, then trains, and the first match decides. An
     * address found in none of the lists counts as restricted. A match is restricted only if it
     * has restrictions and the predicate accepts them, so a match with null restrictions is not
     * restricted.
     */
    private boolean searchRestrictedAddress(
            LoadAvailableAddressListResponse response,
            Predicate<AddressesRestrictions> restrictionPredicate) {

        Address restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(response.book, address);

        if (restrictedAddress == null) {
            restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(response.airports, address);

            if (restrictedAddress == null) {
                restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(response.trains, address);
            }
        }

        return restrictedAddress == null || (restrictedAddress.restrictions != null
                && restrictionPredicate.apply(restrictedAddress.restrictions));
    }
}
