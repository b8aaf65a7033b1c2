/*
 * Builds an address search response by running a subclass-supplied database query inside a
 * transaction, falling back to a subclass-supplied server load when that query fails or yields no
 * addresses. When restrictions exist for the customer type and search type, each address is then
 * given restrictions. Those come from a nested LoadAvailableAddressListAction: addresses found in
 * its list take that entry's restrictions, and the rest take flags derived from the current search
 * type. The dbManager and logger fields are filled by the matching metacode injector and must be
 * set before execute runs, since the transaction uses dbManager directly.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public abstract class BaseGetAddressListAction extends ClientRestAction<AddressSearchResponse> {

    protected DbManager dbManager;
    protected Logger logger;

    protected CustomerType customerType;
    protected AddressSearchType addressSearchType;

    public BaseGetAddressListAction() {
    }

    public BaseGetAddressListAction(CustomerType customerType, AddressSearchType addressSearchType) {
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
    }

    @Override
    protected AddressSearchResponse execute(ClientRestManager restManager) throws RestError {
        AddressSearchResponse result = new AddressSearchResponse();

        try {
            // The callable must return a value, so it returns null; the query's list is stored
            // straight into result.addresses. An SQLException goes to writeLogMessage, and the
            // finally block still runs, so the server fallback and restriction steps happen on
            // both success and failure.
            dbManager.callInTransaction(() -> {
                result.addresses = createAddressDbQuery(dbManager.getDao(Address.class));
                return null;
            });
        }
        catch (SQLException e) {
            writeLogMessage();
        }
        finally {
            // Covers both a failed query and one that found nothing, so the server list is used in
            // either case.
            if (ArrayUtils.isEmpty(result.addresses)) {
                result.addresses = loadAddressListFromServer();
            }
            // A null lookup result leaves each address with whatever restrictions it already
            // carried.
            AddressesRestrictions addressRestrictions =
                    AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            if (addressRestrictions != null) {
                applyRestrictions(result, addressRestrictions);
            }
        }
        return result;
    }

    /**
     * Runs inside the transaction; throwing SQLException triggers logging and then the server
     * fallback.
     */
    protected abstract List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException;

    protected abstract void writeLogMessage();

    /**
     * Its result also passes through the restriction step below.
     */
    protected abstract List<Address> loadAddressListFromServer();

    private void applyRestrictions(AddressSearchResponse result, AddressesRestrictions restrictions) {
        // Only the flag for the current search type can end up true, e.g. PICKUP with
        // pickupRestricted and dropRestricted both true yields a context with only
        // pickupRestricted true.
        boolean isRestrictedInOrder = addressSearchType == AddressSearchType.PICKUP && restrictions.pickupRestricted;
        boolean isRestrictedInStopOver = addressSearchType == AddressSearchType.INTERMEDIATE && restrictions.intermediateRestricted;
        boolean isRestrictedInDelivery = addressSearchType == AddressSearchType.DROPOFF && restrictions.dropRestricted;
        AddressesRestrictions contextRestrictions = new AddressesRestrictions();
        contextRestrictions.pickupRestricted = isRestrictedInOrder;
        contextRestrictions.intermediateRestricted = isRestrictedInStopOver;
        contextRestrictions.dropRestricted = isRestrictedInDelivery;
        RestActionResult<LoadAvailableAddressListResponse> availableAddressesResult =
                executeAction(new LoadAvailableAddressListAction(customerType));
        // On success the server's status and error message replace the response's own, even when
        // the address list is empty.
        if (availableAddressesResult.isSuccessful() && availableAddressesResult.value != null) {
            result.status = availableAddressesResult.value.status;
            result.errorMessage = availableAddressesResult.value.errorMessage;
            if (ArrayUtils.isNotEmpty(result.addresses)) {
                for (Address address : result.addresses) {
                    // getRestrictedAddresses is evaluated again for every address before the
                    // lookup.
                    CustomerAddressDto customerAddressDto = AddressesRestrictionsHelper.searchRestrictedAddress(getRestrictedAddresses(availableAddressesResult), address);
                    if (customerAddressDto == null) {
                        // Addresses missing from the server list get the restrictions of the current search type
                        address.restrictions = contextRestrictions;
                    }
                    else {
                        address.restrictions = customerAddressDto.restrictions;
                    }
                }
            }
        }
        else if (ArrayUtils.isNotEmpty(result.addresses)) {
            for (Address address : result.addresses) {
                address.restrictions = contextRestrictions;
            }
        }
    }

    /**
     * Extracts from the server result the list that each address is matched against.
     */
    protected abstract List<CustomerAddressDto> getRestrictedAddresses(
            RestActionResult<LoadAvailableAddressListResponse> availableAddressesResult);
}
