/*
 * Loads the contacts that can be chosen for a customer type, filtered by part of a name. After a
 * successful reply, it collapses contacts that share the same name, full unformatted phone number
 * and email into one entry. It rewrites the response's own contact list in place before returning
 * it.
 */
package com.telsaria.sherlock.mobile.client.actions.passenger;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PassengerRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LoadAvailableContactListAction extends ClientRestAction<LoadAvailableContactsResponse> {

    private CustomerType customerType;
    private String searchString;

    public LoadAvailableContactListAction(CustomerType customerType, String searchString) {
        this.customerType = customerType;
        this.searchString = searchString;
    }

    @Override
    protected LoadAvailableContactsResponse execute(ClientRestManager rest) throws RestError {
        LoadAvailableContactsRequest request = new LoadAvailableContactsRequest();
        // The request takes a list of customer types, so the single type is wrapped in a
        // one-element list.
        request.customerTypes = Collections.singletonList(customerType);
        request.partOfName = searchString;

        PassengerRestService passengerService = rest.getService(PassengerRestService.class);
        LoadAvailableContactsResponse response = passengerService.loadAvailableContacts(request);

        if (response != null && response.status == ResponseStatus.OK) {
            if (ArrayUtils.isNotEmpty(response.contacts)) {

                // Keyed by the combined contact details, so the first contact with a given key
                // wins and later ones are dropped.
                Map<String, Contact> contactsWithoutDuplicates = new HashMap<>();

                for (Contact contact : response.contacts) {
                    // Because the three parts are simply concatenated, a contact named Ann with
                    // phone 123 and another named Ann1 with phone 23 produce the same key when
                    // their emails match.
                    String key = contact.getNameValue() +
                            PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone) +
                            contact.getEmailValue();
                    if (!contactsWithoutDuplicates.containsKey(key)) {
                        contactsWithoutDuplicates.put(key, contact);
                    }
                }

                // The deduplicated contacts are written back into the same list, in HashMap
                // iteration order rather than server order.
                response.contacts.clear();
                response.contacts.addAll(contactsWithoutDuplicates.values());
            }
        }

        return response;
    }
}
