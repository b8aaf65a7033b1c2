/*
 * Runs an address search by query text and returns one list that starts with the caller's locally
 * stored recent addresses and then adds the server's matches. The request carries the customer
 * type, the query, a result limit from preferences and, when known, the coordinates. After both
 * sources are combined, the inherited duplicate filter runs over the whole list.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class LoadAddressByQueryAction extends GetAddressByQueryAction {

    /**
     * Recent addresses from the local database, placed ahead of the server results; must not be
     * null, because ArrayList.addAll throws on a null collection.
     */
    private List<RecentAddress> dbAddresses;

    public LoadAddressByQueryAction(AddressSearchType addressSearchType,
                                    String searchString, double latitude, double longitude, CustomerType customerType, List<RecentAddress> dbAddresses) {
        super(addressSearchType, searchString, latitude, longitude, customerType);
        this.dbAddresses = dbAddresses;
    }

    @Override
    protected AddressSearchByQueryResponse execute(RestManager manager) throws RestError {
        AddressSearchByQueryRequest searchRequest = new AddressSearchByQueryRequest();
        searchRequest.customerType = customerType;
        searchRequest.searchString = searchString;
        // Uses 100 when the preference was never stored.
        searchRequest.limit = prefs.getInt("ADDRESS_LOADING_LIMIT", 100);
        // Coordinates are sent only when both are non-zero, so latitude 0 with longitude 30 sends
        // neither.
        if ((latitude != 0) && (longitude != 0)) {
            searchRequest.latitude = latitude;
            searchRequest.longitude = longitude;
        }
        AddressSearchResponse searchResponse = manager.getService(AddressSearchRestService.class).searchAddressByName(searchRequest);
        AddressSearchByQueryResponse searchByQueryResponse = new AddressSearchByQueryResponse();
        searchByQueryResponse.addresses = new ArrayList<>();
        // Local addresses go in first, before any server addresses.
        searchByQueryResponse.addresses.addAll(dbAddresses);
        // With no server response, status and error message keep their defaults and the list holds
        // only the local addresses.
        if (searchResponse != null) {
            searchByQueryResponse.status = searchResponse.status;
            searchByQueryResponse.errorMessage = searchResponse.errorMessage;
            if (ArrayUtils.isNotEmpty(searchResponse.addresses)) {
                addAddresses(searchByQueryResponse, searchResponse.addresses);
            }
        }
        // Runs even without a server response, so duplicates within the local list are still
        // filtered.
        excludeDuplicates(searchByQueryResponse.addresses);
        return searchByQueryResponse;
    }
}
