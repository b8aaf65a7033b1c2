/*
 * Picks one address near the map camera for the given customer type. When restrictions apply to
 * the search type, it chooses from the loaded list of available addresses. It keeps those the
 * restriction predicate allows and that lie within a radius derived from the camera zoom. If none
 * qualifies, it falls back to a provider-made address marked as a restricted internal address.
 * Otherwise it takes the stored recent address closest to the camera and returns it only if it
 * lies inside that radius.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class GetRecentAddressAction extends Action<Address> {

    protected DbManager dbManager;
    protected SharedPreferences prefs;
    protected Provider<Address> addressProvider;

    private CustomerType customerType;
    private LatLng cameraPosition;
    /**
     * Derived from cameraZoom in the constructor by getSearchRadiusByCameraZoom; it shrinks as the
     * zoom grows.
     */
    private int searchRadius;
    private AddressSearchType addressSearchType;
    private float cameraZoom;

    public GetRecentAddressAction(AddressSearchType addressSearchType, CustomerType customerType, LatLng cameraPosition, float cameraZoom) {
        this.customerType = customerType;
        this.cameraPosition = cameraPosition;
        this.searchRadius = getSearchRadiusByCameraZoom(cameraZoom);
        this.addressSearchType = addressSearchType;
        this.cameraZoom = cameraZoom;
    }

    @Override
    protected Address execute() {
        try {
            // A restricted search type never falls back to recent addresses, because the
            // restricted branch always returns.
            if (addressSearchType != null) {
                AddressesRestrictions addressesRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
                if (addressesRestrictions != null) {
                    return searchRestrictedAddress(addressesRestrictions);
                }
            }

            Dao<RecentAddress, UUID> radao = dbManager.getDao(RecentAddress.class);
            QueryBuilder<RecentAddress, UUID> qb = radao.queryBuilder();
            // All recent addresses of the customer type are loaded and sorted in memory; the query
            // applies no distance filter.
            qb.where().eq("CUSTOMER_TYPE", customerType);
            List<RecentAddress> la = qb.query();
            if (ArrayUtils.isNotEmpty(la))
            {
                // Ascending by distance from the camera, so index 0 is the nearest; both distances
                // are recomputed on every comparison.
                Collections.sort(la, new Comparator<RecentAddress>() {
                    @Override
                    public int compare(RecentAddress addr1, RecentAddress addr2) {
                        LatLng latlng1 = new LatLng(addr1.latitude, addr1.longitude);
                        LatLng latlng2 = new LatLng(addr2.latitude, addr2.longitude);

                        double dobj1 = GeoUtils.calculateDistance(cameraPosition, latlng1);
                        double dobj2 = GeoUtils.calculateDistance(cameraPosition, latlng2);

                        return Double.compare(dobj1, dobj2);
                    }
                });

                Address addr = la.get(0);
                LatLng addrLatlng = new LatLng(addr.latitude, addr.longitude);
                // Only the nearest entry is tested; if it lies outside the radius, the action ends
                // with null.
                if (GeoUtils.isInArea(addrLatlng, cameraPosition, searchRadius)) {
                    return addr;
                }
            }
        }
        catch (SQLException e) {
            // A database error gives the same null as finding nothing.
            return null;
        }

        return null;
    }

    /**
     * radius = exp(14.398 - 0.693 * zoom), truncated to int. Since 0.693 is close to ln 2, each
     * zoom level up roughly halves the radius: zoom 10 gives exp(7.468) ≈ 1751, and zoom 15 gives
     * exp(4.003) ≈ 54.
     */
    private int getSearchRadiusByCameraZoom(float cameraZoom) {
        final double D = 14.398;
        final double k = -0.693;
        double radius = D + k * cameraZoom;
        radius = Math.exp(radius);
        return Double.valueOf(radius).intValue();
    }

    private Address searchRestrictedAddress(AddressesRestrictions restrictions) {

        LoadAvailableAddressListAction action = new LoadAvailableAddressListAction(customerType);
        RestActionResult<LoadAvailableAddressListResponse> restActionResult = executeAction(action);
        if (restActionResult.isSuccessful() && restActionResult.value != null) {
            Predicate<AddressesRestrictions> restrictionPredicate
                    = AddressesRestrictionsHelper.getAllowedAddressPredicate(restrictions, addressSearchType);

            Predicate<Address> isAvailableAddressInSearchArea
                    = new Predicate<Address>() {
                        @Override
                        public boolean apply(Address addressInput) {
                            // An address without restrictions counts as allowed. The radius is
                            // recomputed from the same cameraZoom, so it equals searchRadius.
                            if (addressInput.restrictions == null || restrictionPredicate.apply(addressInput.restrictions)) {
                                LatLng inputLatlng = new LatLng(addressInput.latitude, addressInput.longitude);
                                if (GeoUtils.isInArea(inputLatlng, cameraPosition, getSearchRadiusByCameraZoom(cameraZoom))) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    };

            Address address = AddressesRestrictionsHelper.searchRestrictedAddress(restActionResult.value, isAvailableAddressInSearchArea);
            if (address != null) {
                return address;
            }
        }

        // Reached when the load fails, returns no value, or no address passes the predicate; the
        // caller then gets a provider address with only its source set, rather than null.
        Address emptyRestrictedAddress = addressProvider.get();
        emptyRestrictedAddress.source = AddressSource.RESTRICTED_INTERNAL_ADDRESS;
        return emptyRestrictedAddress;
    }
}
