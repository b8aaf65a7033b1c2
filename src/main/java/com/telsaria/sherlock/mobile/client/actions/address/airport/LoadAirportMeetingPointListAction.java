/*
 * Loads an airport's meeting points for several customer types and folds them into one entry per
 * point. A row for a non-primary type that shares its addressId with a primary-type row is turned
 * into a flag on that row and removed from the list. Rows with no primary twin stay and carry
 * their own flag. When the action is built from an Address, that address is set as the response's
 * parent.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class LoadAirportMeetingPointListAction extends
        ClientRestAction<TerminalMeetingPointsResponse> {
    /**
     * addressId of the airport whose meeting points are requested; execute refuses to run when it
     * is null.
     */
    private UUID parentId;
    private List<CustomerType> customerTypes;

    /**
     * Set only by the Address constructor; when it is null, the response's parent is left as the
     * server sent it.
     */
    private Address airportAddress;

    /**
     * The customer type whose rows survive the merge; flags from rows of other types are moved
     * onto rows of this type.
     */
    private CustomerType primaryCustomerType;

    public LoadAirportMeetingPointListAction(UUID parentId,
            CustomerType customerType, List<CustomerType> customerTypes) {
        this.parentId = parentId;
        this.primaryCustomerType = customerType;
        this.customerTypes = customerTypes;
    }

    public LoadAirportMeetingPointListAction(Address airportAddress,
            CustomerType customerType,
            List<CustomerType> customerTypes) {
        this.parentId = airportAddress.addressId;
        this.airportAddress = airportAddress;
        this.primaryCustomerType = customerType;
        this.customerTypes = customerTypes;
    }

    @Override
    protected TerminalMeetingPointsResponse execute(ClientRestManager rest) throws RestError {
        // Neither constructor checks its arguments, so these checks stop a null parent id or an
        // empty type list before any request is sent.
        Preconditions.checkNotNull(parentId);
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        TerminalMeetingPointsRequest request = new TerminalMeetingPointsRequest();
        request.customerTypes = customerTypes;
        request.parentId = parentId;

        TerminalMeetingPointsResponse response = rest.getService(AddressSearchRestService.class)
                                                     .loadTerminalMeetingPoints(
                                                             request);

        if ((response != null) && (response.status == ResponseStatus.OK)) {
            List<MeetingPointAddressDto> meetingPointList = response.meetingPoints;
            // Every point, including a sole point, gets its availability flags set.
            if (ArrayUtils.isNotEmpty(meetingPointList)) {
                Iterator<MeetingPointAddressDto> detailIterator = meetingPointList.iterator();
                while (detailIterator.hasNext()) {
                    MeetingPointAddressDto mpa = detailIterator.next();
                    // Example with primary RETAIL and another type X, for rows A/RETAIL, A/X, B/X.
                    // A/RETAIL gets the retail flag. A/X finds A/RETAIL, sets its corporate flag
                    // and is removed. B/X has no RETAIL twin, so it stays with its own corporate
                    // flag.
                    if (mpa.customerType != primaryCustomerType) {
                        boolean removed = false;
                        for (MeetingPointAddressDto mp : meetingPointList) {
                            if (mpa.addressId.equals(mp.addressId) &&
                                    (mp.customerType == primaryCustomerType)) {
                                setMeetingPointAvailableForCustomerType(mp, mpa.customerType);
                                // The inner loop breaks right after the outer iterator removes the
                                // row, so the inner iteration never continues over the changed
                                // list.
                                detailIterator.remove();
                                removed = true;
                                break;
                            }
                        }

                        if (!removed) {
                            setMeetingPointAvailableForCustomerType(mpa, mpa.customerType);
                        }
                    } else {
                        setMeetingPointAvailableForCustomerType(mpa, primaryCustomerType);
                    }
                }
            }
            if (airportAddress != null) {
                response.parentAddress = airportAddress;
            }
        }

        return response;
    }

    /**
     * Every value other than RETAIL sets the corporate flag; flags are only ever set to true,
     * never cleared.
     */
    private void setMeetingPointAvailableForCustomerType(MeetingPointAddressDto meetingPointAddress,
                                                         CustomerType customerType) {
        if (customerType == CustomerType.RETAIL) {
            meetingPointAddress.isAvailableForRetail = true;
        } else {
            meetingPointAddress.isAvailableForCorporate = true;
        }
    }
}
