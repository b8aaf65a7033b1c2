/*
 * Searches addresses by a text query. It returns copies as RecentAddress entries in an
 * AddressSearchByQueryResponse. When restrictions apply to the customer and search type, only the
 * server's allowed address list is searched. A restricted address matches on caption, favourite
 * name, or closeness to the given position. Otherwise the local database is queried in order:
 * favourites and recents (only when a customer type is given), then all stored addresses. Both
 * paths funnel through addAddresses and then excludeDuplicates, so earlier sources win over later
 * ones when captions or address ids clash. prefs, dbManager and logger are filled by the companion
 * metacode class.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GetAddressByQueryAction extends SecurityRestAction<AddressSearchByQueryResponse> {

    protected Logger logger;

    protected SharedPreferences prefs;

    protected DbManager dbManager;

    protected Context context;

    /**
     * Radius passed to GeoUtils.isInArea in the restricted search, read once from preferences,
     * with 100 used when the key is absent.
     */
    private final int searchDistance;
    /**
     * Stays null unless both coordinates are non-zero; a null position turns off distance matching
     * in the restricted search.
     */
    private LatLng searchPosition = null;

    private AddressSearchType addressSearchType;
    protected String searchString;
    protected double latitude;
    protected double longitude;
    protected CustomerType customerType;

    public GetAddressByQueryAction(AddressSearchType addressSearchType, String searchString, double latitude, double longitude, CustomerType customerType) {
        this.addressSearchType = addressSearchType;
        this.searchString = searchString;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customerType = customerType;
        this.searchDistance = prefs.getInt("ADDRESS_POSITION_SEARCH_DISTANCE", 100);

        // Example: latitude 0 with longitude 10 leaves searchPosition null, so only caption or
        // favourite-name matches are used.
        if (latitude != 0. && longitude != 0.) {
            this.searchPosition = new LatLng(latitude, longitude);
        }
    }

    @Override
    protected AddressSearchByQueryResponse execute(RestManager restManager) throws RestError {
        // A null query fails here at once rather than inside the LIKE patterns or the toLowerCase
        // call further on.
        Preconditions.checkNotNull(searchString);
        AddressSearchByQueryResponse response = new AddressSearchByQueryResponse();
        response.addresses = new ArrayList<>();
        response.searchString = searchString;
        response.latitude = latitude;
        response.longitude = longitude;

        AddressesRestrictions addressRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);

        // The restricted path replaces the local database search completely; if the allowed list
        // fails to load, the response comes back with an empty address list.
        if (addressRestrictions != null) {
            searchRestrictedAddresses(response, addressRestrictions);
            return response;
        }

        try {
            // Without a customer type, favourites and recents are skipped, and only the plain
            // Address table is searched.
            if (customerType != null) {
                QueryBuilder favouriteQueryBuilder = dbManager.getDao(FavouriteAddress.class).queryBuilder();
                // ORMLite combines the clauses in chain order, so the name/caption or() comes first
                // and the address id and customer type conditions apply to both.
                favouriteQueryBuilder.where().like("FAVOURITE_NAME", new SelectArg("%" + searchString + "%"))
                        .or().like("CAPTION", new SelectArg("%" + searchString + "%"))
                        .and().isNotNull("ADDRESS_ID")
                        .and().eq("CUSTOMER_TYPE", customerType);
                // Favourites are added first, so after excludeDuplicates a favourite is kept over
                // a recent or plain address with the same caption or id.
                addAddresses(response, favouriteQueryBuilder.query());

                QueryBuilder recentQueryBuilder = dbManager.getDao(RecentAddress.class).queryBuilder();
                // Every condition is joined with and(), so a recent row needs an address id, the
                // same customer type, and a caption containing the query.
                recentQueryBuilder.where().isNotNull("ADDRESS_ID")
                        .and().eq("CUSTOMER_TYPE", customerType)
                        .and().like("CAPTION", new SelectArg("%" + searchString + "%"));
                addAddresses(response, recentQueryBuilder.query());
            }

            // The plain Address search ignores customer type and leaves out airport meeting
            // points.
            QueryBuilder addrQueryBuilder = dbManager.getDao(Address.class).queryBuilder();
            addrQueryBuilder.where().isNotNull("ADDRESS_ID")
                    .and().like("CAPTION", new SelectArg("%" + searchString + "%"))
                    .and().ne("ADDRESS_SOURCE", AddressSource.AIRPORT_MEETING_POINT);
            addAddresses(response, addrQueryBuilder.query());

        } catch (SQLException e) {
            // A database failure is only logged, and any rows already added by earlier queries
            // stay in the response.
            logger.e(e.getMessage());
        }

        // Called on both paths, including the restricted path through searchRestrictedAddresses,
        // so a search result is never left with duplicates.
        excludeDuplicates(response.addresses);

        return response;
    }

    /**
     * Each source row is copied into a new RecentAddress, because response.addresses holds only
     * that type; the copy shares id, addressId and coordinates with the source.
     */
    protected void addAddresses(AddressSearchByQueryResponse response, List<? extends Address> addressList) {
        for (Address address : addressList) {
            RecentAddress addr = new RecentAddress();
            addr.id = address.id;
            addr.addressId = address.addressId;
            addr.caption = address.caption;
            addr.latitude = address.latitude;
            addr.longitude = address.longitude;
            addr.source = address.source;
            addr.data = address.data;
            addr.addressSearch = address.addressSearch;
            addr.parentId = address.parentId;
            addr.note = address.note;

            // RecentAddress is a subtype of FavouriteAddress, as excludeDuplicates shows, so a
            // recent row passes this check and also the one below, and both field groups are
            // copied.
            if (address instanceof FavouriteAddress) {
                FavouriteAddress favouriteAddress = (FavouriteAddress) address;
                addr.favouriteName = favouriteAddress.favouriteName;
                addr.global = favouriteAddress.global;
                addr.customerType = favouriteAddress.customerType;
                addr.lastUsedTs = favouriteAddress.lastUsedTs;
            }

            if (address instanceof RecentAddress) {
                RecentAddress recentAddress = (RecentAddress) address;
                addr.usageCount = recentAddress.usageCount;
                addr.pickupUsageCount = recentAddress.pickupUsageCount;
                addr.dropUsageCount = recentAddress.dropUsageCount;
            }

            response.addresses.add(addr);
        }
    }

    /**
     * Keeps the first of each group of duplicates in list order and rebuilds the same list in
     * place, so a caller holding the list reference sees the result.
     */
    protected void excludeDuplicates(List<RecentAddress> addresses) {
        ArrayList<RecentAddress> preprocessList = new ArrayList<>();
        for (RecentAddress address : addresses) {
            // Entries with the BOOKING_ADDRESS source are dropped outright rather than compared.
            if (address.source != AddressSource.BOOKING_ADDRESS) {
                boolean isDuplicate = false;
                for (FavouriteAddress anotherAddress : preprocessList) {
                    // Captions match ignoring case, and non-null address ids match exactly.
                    // Example: a favourite "Main St 1" followed by a recent "main st 1" drops the
                    // recent. A blank caption counts as a duplicate of any entry already kept, so
                    // it survives only when nothing has been kept yet.
                    if (StringUtils.isBlank(address.caption) || (StringUtils.isNotBlank(anotherAddress.caption) && address.caption.equalsIgnoreCase(anotherAddress.caption))
                            || (address.addressId != null && anotherAddress.addressId != null && address.addressId.equals(anotherAddress.addressId))) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    preprocessList.add(address);
                }
            }
        }
        addresses.clear();
        addresses.addAll(preprocessList);
    }

    private void searchRestrictedAddresses(final AddressSearchByQueryResponse response, AddressesRestrictions addressRestrictions) {
        LoadAvailableAddressListAction loadAvailableAddressListAction = new LoadAvailableAddressListAction(customerType);
        RestActionResult<LoadAvailableAddressListResponse> listActionResult = executeAction(loadAvailableAddressListAction);

        if (listActionResult.isSuccessful() && listActionResult.value != null) {
            // The list response's status and error message are passed through, so the caller sees
            // the server outcome for a restricted search.
            response.status = listActionResult.value.status;
            response.errorMessage = listActionResult.value.errorMessage;

            final Predicate<AddressesRestrictions> restrictionPredicate = AddressesRestrictionsHelper.getAllowedAddressPredicate(addressRestrictions, addressSearchType);

            List<Address> restrictedAddresses = searchRestrictedAddress(listActionResult.value, restrictionPredicate);
            addAddresses(response, restrictedAddresses);

            excludeDuplicates(response.addresses);
        }
    }

    private List<Address> searchRestrictedAddress(
            LoadAvailableAddressListResponse availableAddressList,
            final Predicate<AddressesRestrictions> restrictionPredicate) {

        // The query is lowered once here and reused for every address tested by the predicate.
        final String lowerCase = searchString.toLowerCase();

        Predicate<Address> addressPredicate = new Predicate<Address>() {
            @Override
            public boolean apply(Address address) {
                // As in the position search, an address without restrictions is never rejected at
                // this step.
                if (address.restrictions != null && !restrictionPredicate.apply(address.restrictions)) {
                    return false;
                }

                // Distance counts only when searchPosition exists; with it, a nearby address
                // matches even when its caption does not contain the query.
                boolean isInArea = GetAddressByQueryAction.this.searchPosition != null && GeoUtils.isInArea(new LatLng(address.latitude, address.longitude), searchPosition, searchDistance);
                // An empty query is contained in every caption, so it matches every allowed
                // address.
                boolean hasCaption = address.getCaption().toLowerCase().contains(lowerCase);

                // The favourite name is checked only when the caption did not match.
                if (!hasCaption && address instanceof FavouriteAddress) {
                    FavouriteAddress favouriteAddress = (FavouriteAddress) address;

                    hasCaption = StringUtils.isNotBlank(favouriteAddress.favouriteName)
                            && favouriteAddress.favouriteName.toLowerCase().contains(lowerCase);
                }

                return isInArea || hasCaption;
            }
        };

        List<Address> restrictedAddresses = Lists.newArrayList();

        // Book entries are added before airports and trains, so excludeDuplicates keeps the book
        // copy when captions or ids coincide.
        restrictedAddresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(availableAddressList.book, addressPredicate));

        restrictedAddresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(availableAddressList.airports, addressPredicate));

        restrictedAddresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(availableAddressList.trains, addressPredicate));

        return restrictedAddresses;
    }
}
