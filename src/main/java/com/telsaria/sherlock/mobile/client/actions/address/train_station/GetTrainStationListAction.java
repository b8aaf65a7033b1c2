/*
 * Supplies the train station specifics to BaseGetAddressListAction. It defines which local rows
 * count as train stations and how to load them from the server. It also sets the warning text
 * logged on SQL failure and which restricted-address list to read from the available-address
 * response. The flow that chooses between the database and the server lives in the base class.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetTrainStationListAction extends BaseGetAddressListAction {

    public GetTrainStationListAction(CustomerType customerType, AddressSearchType addressSearchType) {
        super(customerType, addressSearchType);
    }

    @Override
    protected List<Address> createAddressDbQuery(Dao<Address, UUID> dao) throws SQLException {
        // Uses the same filter as the reread in LoadTrainStationHierarchyAction and the delete in
        // DeleteTrainStationHierarchyAction, so this reads exactly the rows those actions
        // maintain.
        return dao.queryBuilder().where()
                .eq("ADDRESS_SOURCE", AddressSource.TRAIN)
                .and().eq("ADDRESS_SEARCH", true)
                .query();
    }

    @Override
    protected List<Address> loadAddressListFromServer() {
        // Runs the hierarchy sync, which also updates the database, and returns its addresses.
        // After an OK sync these are all stored train station rows, not just the server's changes.
        return executeAction(new LoadTrainStationHierarchyAction(customerType)).value.addresses;
    }

    @Override
    protected void writeLogMessage() {
        // This is only a warning with the class name; the exception itself is not passed here.
        logger.w("sql exception: GetTrainStationListAction");
    }

    @Override
    protected List<CustomerAddressDto> getRestrictedAddresses(RestActionResult<LoadAvailableAddressListResponse> restActionResult) {
        // Train stations take their restricted set from the response's trains field.
        return restActionResult.value.trains;
    }
}
