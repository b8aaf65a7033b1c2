/*
 * Decides which saved addresses a customer may use when corporate booking settings restrict
 * pickup, intermediate or drop-off points. getAddressRestrictions fetches booking settings through
 * the statically injected ActionExecutor; it returns restrictions only for corporate customers who
 * have some restriction set. The predicate builders and isAddressesRestricted test one search type
 * against those restrictions. The searchRestrictedAddress overloads and getAllowedAddresses scan
 * address lists and return the first match or a filtered copy. The static block must have injected
 * actionExecutor before any call that runs an action.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

import java.util.List;

import javax.annotation.Nullable;

public class AddressesRestrictionsHelper {
    /**
     * Filled by the static initializer through MetaHelper; getAddressRestrictions and
     * searchRestrictedBookAddress use it to run actions and read their results directly.
     */
    protected static ActionExecutor actionExecutor;

    static {
        MetaHelper.injectStatic(AddressesRestrictionsHelper.class);
    }

    public static <T extends Address> T searchRestrictedAddress(final List<T> addresses, final Address matchingAddress) {
        return searchRestrictedAddress(addresses, new Predicate<Address>() {
            @Override
            public boolean apply(@Nullable Address input) {
                // Matches when the caption test holds or the ids are equal. A blank caption on
                // matchingAddress makes the first half true for every input, so the first list
                // entry wins. Otherwise captions compare ignoring case: with matching caption
                // "Home" and entries "office", "HOME", the second is returned unless the first
                // shares the addressId.
                return (StringUtils.isBlank(matchingAddress.caption) || StringUtils.isNotBlank(input.caption) && matchingAddress.caption.equalsIgnoreCase(input.caption))
                        | (matchingAddress.addressId != null && input.addressId != null && matchingAddress.addressId.equals(input.addressId));
            }
        });
    }

    /**
     * Linear scan that returns the first element the predicate accepts; an empty list or no match
     * returns null.
     */
    public static <T extends Address> T searchRestrictedAddress(List<T> addresses, Predicate<Address> predicate) {
        if (ArrayUtils.isNotEmpty(addresses)) {
            for (T addressInArray : addresses) {
                if (predicate.apply(addressInArray)) {
                    return addressInArray;
                }
            }
        }
        return null;
    }

    /**
     * Searches the book list first, then airports, then trains, so a book entry wins when several
     * lists contain a match; returns null when none does.
     */
    public static Address searchRestrictedAddress(LoadAvailableAddressListResponse addressListResponse, Predicate<Address> predicate) {
        Address restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(addressListResponse.book, predicate);
        if (restrictedAddress != null) {
            return restrictedAddress;
        }
        restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(addressListResponse.airports, predicate);
        if (restrictedAddress != null) {
            return restrictedAddress;
        }
        restrictedAddress = AddressesRestrictionsHelper.searchRestrictedAddress(addressListResponse.trains, predicate);
        if (restrictedAddress != null) {
            return restrictedAddress;
        }
        return null;
    }

    /**
     * Runs only when restrictions apply for the customer type. It reloads the available address
     * list on every call and searches just the book entries, using the caption-or-id match above.
     * It returns null for non-corporate customers, unrestricted settings, a failed or empty load,
     * or no match.
     */
    public static RecentAddress searchRestrictedBookAddress(CustomerType customerType, Address matchAddress) {
        AddressesRestrictions restrictions = getAddressRestrictions(customerType);
        if (restrictions != null) {
            RestActionResult<LoadAvailableAddressListResponse> result = actionExecutor.execute(new LoadAvailableAddressListAction(customerType));
            if (result.isSuccessful() && result.value != null) {
                return searchRestrictedAddress(result.value.book, matchAddress);
            }
        }
        return null;
    }

    @Nullable
    public static Predicate<AddressesRestrictions> getRestrictedAddressPredicate(AddressesRestrictions addressesRestrictions, final AddressSearchType addressSearchType) {
        if (addressSearchType == AddressSearchType.PICKUP && addressesRestrictions.pickupRestricted) {
            return new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(@Nullable AddressesRestrictions input) {
                    return input.pickupRestricted;
                }
            };
        } else if (addressSearchType == AddressSearchType.INTERMEDIATE && addressesRestrictions.intermediateRestricted) {
            return new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(@Nullable AddressesRestrictions input) {
                    return input.intermediateRestricted;
                }
            };
        } else if (addressSearchType == AddressSearchType.DROPOFF && addressesRestrictions.dropRestricted) {
            return new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(@Nullable AddressesRestrictions input) {
                    return input.dropRestricted;
                }
            };
        }
        return null;
    }

    /**
     * Requires the search type to be restricted: otherwise the inner predicate is null and Guava's
     * Predicates.not throws NullPointerException, so check isAddressesRestricted first.
     */
    public static Predicate<AddressesRestrictions> getAllowedAddressPredicate(AddressesRestrictions addressesRestrictions, final AddressSearchType addressSearchType) {
        return Predicates.not(getRestrictedAddressPredicate(addressesRestrictions, addressSearchType));
    }

    /**
     * True only when the search type's own flag is set; for example DROPOFF with only
     * pickupRestricted set gives false.
     */
    public static boolean isAddressesRestricted(AddressesRestrictions addressesRestrictions, AddressSearchType addressSearchType) {
        boolean isPickupRestricted = addressSearchType == AddressSearchType.PICKUP && addressesRestrictions.pickupRestricted;
        boolean isIntermediateRestricted = addressSearchType == AddressSearchType.INTERMEDIATE && addressesRestrictions.intermediateRestricted;
        boolean isDropoffRestricted = addressSearchType == AddressSearchType.DROPOFF && addressesRestrictions.dropRestricted;
        return isPickupRestricted || isIntermediateRestricted || isDropoffRestricted;
    }

    /**
     * Fetches booking settings only for CORPORATE customers. It returns the restrictions only when
     * they exist and anyRestrictions() reports one, so a non-null result always means something is
     * restricted.
     */
    public static AddressesRestrictions getAddressRestrictions(CustomerType customerType) {
        if (customerType == CustomerType.CORPORATE) {
            BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
            if (bookingSettings != null && bookingSettings.restrictions != null) {
                if (bookingSettings.restrictions.anyRestrictions()) {
                    return bookingSettings.restrictions;
                }
            }
        }
        return null;
    }

    /**
     * Narrows the lookup above to one search type: null unless that type's own flag is set.
     */
    public static AddressesRestrictions getAddressRestrictions(CustomerType customerType, AddressSearchType addressSearchType) {
        AddressesRestrictions restrictions = getAddressRestrictions(customerType);
        if (restrictions != null)
            if (isAddressesRestricted(restrictions, addressSearchType))
                return restrictions;

        return null;
    }

    /**
     * Builds a new list of the entries the predicate accepts, in their original order; an empty
     * input gives an empty list rather than null.
     */
    public static <T extends Address> List<T> getAllowedAddresses(List<T> restrictedAddresses, Predicate<Address> predicate) {
        List<T> addresses = Lists.newArrayList();
        if (ArrayUtils.isNotEmpty(restrictedAddresses)) {
            for (T restrictedAddress : restrictedAddresses) {
                if (predicate.apply(restrictedAddress))
                    addresses.add(restrictedAddress);
            }
        }
        return addresses;
    }
}
