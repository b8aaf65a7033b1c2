/*
 * Supplies the ship-terminal parts for the shared address-list base class. The local query returns
 * every row whose source is SHIP_TERMINAL. The server list comes from running
 * LoadShipTerminalHierarchyAction, and the customer's allowed addresses come from the ships list.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetShipTerminalListAction extends BaseGetAddressListAction {

    @Override
    protected void writeLogMessage() {
        // Logged as a warning that names this action.
        logger.w("sql exception: GetShipTerminalListAction");
    }

    @Override
    protected List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException {
        QueryBuilder<Address, UUID> builder = addressDao.queryBuilder();
        // Filters on source alone, so rows without the ADDRESS_SEARCH flag are included too.
        builder.where().eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL);
        return builder.query();
    }

    @Override
    protected List<Address> loadAddressListFromServer() {
        // After a successful sync this holds all stored ship terminals flagged ADDRESS_SEARCH, not
        // just the changes.
        return executeAction(new LoadShipTerminalHierarchyAction()).value.addresses;
    }

    @Override
    protected List<CustomerAddressDto> getRestrictedAddresses(RestActionResult<LoadAvailableAddressListResponse> customerAddresses) {
        // Only the ships entry of the available-address response counts as restricted for this
        // list.
        return customerAddresses.value.ships;
    }
}
