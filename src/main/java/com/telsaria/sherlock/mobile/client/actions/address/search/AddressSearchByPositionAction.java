/*
 * Resolves a map position to an Address. When the customer type and search type have address
 * restrictions, it picks a match from the customer's allowed address list within a configured
 * distance. Otherwise it asks the address search REST service for the single nearest address. If
 * nothing is found, it builds an Address from the provider. For a plain lookup that Address
 * carries the raw coordinates and MANUAL source. For a restricted lookup it carries only the
 * RESTRICTED_INTERNAL_ADDRESS source. The logger and addressProvider fields are filled by the
 * companion metacode class before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import org.brooth.jeta.Provider;

public class AddressSearchByPositionAction extends SecurityRestAction<Address> {

    /**
     * Filled by AddressSearchByPositionAction_Metacode.inject; every fallback Address in this
     * class is obtained from it.
     */
    protected Provider<Address> addressProvider;
    protected Logger logger;

    private AddressSearchType addressSearchType;
    private double latitude;
    private double longitude;
    private CustomerType customerType;

    public AddressSearchByPositionAction(AddressSearchType addressSearchType, double latitude, double longitude, CustomerType customerType) {
        this.addressSearchType = addressSearchType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customerType = customerType;
    }

    @Override
    protected Address execute(RestManager restManager) throws RestError {
        // A null search type skips the restriction lookup entirely and goes straight to the server
        // search.
        if (addressSearchType != null) {
            AddressesRestrictions addressRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            if (addressRestrictions != null) {
                return searchRestrictedAddress(addressRestrictions);
            }
        }

        AddressPositionRequest request = new AddressPositionRequest();
        request.customerType = customerType;
        request.latitude = latitude;
        request.longitude = longitude;
        // Only the first returned address is ever used, so the server is asked for one result.
        request.limit = 1;
        try {
            Address address = null;
            try {
                AddressSearchResponse response = restManager.getService(AddressSearchRestService.class).searchAddressByPosition(request);
                // Any status other than OK, or an OK response with an empty list, leaves address
                // null so the fallback below is used.
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        address = response.addresses.get(0);
                    }
                }
            } catch (RestError error) {
                // The REST failure is only logged as a warning and swallowed, so a network or
                // server error still ends in the fallback address rather than an exception.
                logger.w(error.getMessage());
            }

            if (address != null) {
                return address;
            }
        } catch (Throwable e) {
            Address address = addressProvider.get();
            address.longitude = longitude;
            address.latitude = latitude;
            address.source = AddressSource.MANUAL;
            throw e;
        }

        // Fallback when the server gave no usable address: the caller still receives the requested
        // coordinates, marked as a MANUAL source.
        Address address = addressProvider.get();
        address.longitude = longitude;
        address.latitude = latitude;
        address.source = AddressSource.MANUAL;
        return address;
    }

    private Address searchRestrictedAddress(AddressesRestrictions addressRestrictions) {
        // The allowed list is loaded through a nested action run with executeAction, so a failure
        // shows up in listActionResult instead of being thrown here.
        LoadAvailableAddressListAction loadAvailableAddressListAction = new LoadAvailableAddressListAction(customerType);
        RestActionResult<LoadAvailableAddressListResponse> listActionResult = executeAction(loadAvailableAddressListAction);

        if (listActionResult.isSuccessful() && listActionResult.value != null) {
            // The radius comes from shared preferences, with 100 used when the key is absent; it
            // is passed unchanged to GeoUtils.isInArea.
            final int searchDistance = prefs.getInt("ADDRESS_POSITION_SEARCH_DISTANCE", 100);
            final LatLng searchPosition = new LatLng(latitude, longitude);

            final Predicate<AddressesRestrictions> restrictionPredicate = AddressesRestrictionsHelper.getAllowedAddressPredicate(addressRestrictions, addressSearchType);

            Predicate<Address> addressPredicate = new Predicate<Address>() {
                @Override
                public boolean apply(Address address) {
                    // An address with no restrictions of its own always passes this check; only
                    // restricted ones are tested against the allowed-address predicate.
                    boolean restrictionsApply = address.restrictions == null || restrictionPredicate.apply(address.restrictions);
                    boolean suitsAddress = restrictionsApply;
                    if (suitsAddress) {
                        // The distance test runs only after the restriction test passes, so a
                        // disallowed address is never measured.
                        suitsAddress = GeoUtils.isInArea(new LatLng(address.latitude, address.longitude), searchPosition, searchDistance);
                    }
                    return suitsAddress;
                }
            };

            Address restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(listActionResult.value, addressPredicate);
            if (restrictedAddress != null) {
                return restrictedAddress;
            }
        }

        // Reached when the list failed to load, came back null, or held no matching address;
        // unlike the server fallback, no coordinates are set on this Address.
        Address address = addressProvider.get();
        address.source = AddressSource.RESTRICTED_INTERNAL_ADDRESS;
        return address;
    }
}
