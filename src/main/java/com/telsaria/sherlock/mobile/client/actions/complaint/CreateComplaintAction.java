/*
 * Files a complaint with the given text about a booking, through the complaint REST service.
 * execute checks its inputs and copies customer type and id from the booking into a
 * CreateComplaintRequest. When the booking has a contact, it reloads that contact from the local
 * database by id so the request carries the stored record. dbManager must already be injected,
 * which CreateComplaintAction_Metacode does for a ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ComplaintRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.CreateComplaintRequest;

import java.sql.SQLException;

public class CreateComplaintAction extends ClientRestAction<BaseResponse> {

    //region Fields
    protected DbManager dbManager;

    private BookingDetails bookingDetails;
    private String text;
    //endregion

    //region Creation
    public CreateComplaintAction(BookingDetails details, String text) {
        this.bookingDetails = details;
        this.text = text;
    }
    //endregion

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // Inputs are checked only when executing: a null booking gives NullPointerException, and
        // empty text gives IllegalStateException.
        Preconditions.checkNotNull(bookingDetails);
        Preconditions.checkState(StringUtils.isNotEmpty(text));

        CreateComplaintRequest request = new CreateComplaintRequest();
        request.customerType = bookingDetails.customerType;
        request.id = bookingDetails.id;
        request.text = text;
        if(bookingDetails.contact != null) {
            try {
                request.contact = dbManager.cascadeQuery(Contact.class, bookingDetails.contact.id);
            } catch (SQLException e) {
                // execute may only throw RestError, so a database failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }

        return rest.getService(ComplaintRestService.class).createComplaint(request);
    }
}
