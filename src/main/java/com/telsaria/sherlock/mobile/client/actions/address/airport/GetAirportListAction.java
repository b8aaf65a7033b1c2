/*
 * Fills in the airport-specific hooks of the shared address-list flow in BaseGetAddressListAction.
 * These are the local query for synced airport rows, the server load through the airport hierarchy
 * sync, the warning written on SQL errors, and which part of the available-address response counts
 * as the restricted airports. When and how these hooks are combined is decided by the base class.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetAirportListAction extends BaseGetAddressListAction {

    public GetAirportListAction(CustomerType customerType,
                                AddressSearchType addressSearchType) {
        super(customerType, addressSearchType);
    }

    @Override
    protected List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException {
        // Only AIRPORT rows flagged ADDRESS_SEARCH are returned, so terminals and addresses stored
        // for other uses are left out; an empty table gives an empty list.
        return addressDao.queryBuilder().where()
                         .eq("ADDRESS_SOURCE", AddressSource.AIRPORT).and()
                         .eq("ADDRESS_SEARCH", true)
                         .query();
    }

    @Override
    protected void writeLogMessage() {
        logger.w("sql error occurred: GetAirportListAction");
    }

    @Override
    protected List<Address> loadAddressListFromServer() {
        // On an OK answer the hierarchy action writes the server's changes and then refills its
        // response's addresses with every stored airport row. The list returned here is therefore
        // the full local airport set rather than only the changes the server sent.
        RestActionResult<AddressHierarchyResponse> airportHierarchy =
                executeAction(new LoadAirportHierarchyAction(customerType));

        return airportHierarchy.value.addresses;
    }

    @Override
    protected List<CustomerAddressDto> getRestrictedAddresses(
            RestActionResult<LoadAvailableAddressListResponse> availableAddressList) {
        // The restricted set is the airports list of the available-address response.
        return availableAddressList.value.airports;
    }
}
