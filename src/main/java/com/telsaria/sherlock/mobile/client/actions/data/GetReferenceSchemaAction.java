/*
 * Fetches the reference schema from the booking-data service. It pre-fills each reference's value
 * with its default option when that default is non-empty. References without a default keep
 * whatever value the response already carries, and a null response or an empty reference list is
 * returned untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;

public class GetReferenceSchemaAction extends ClientRestAction<ReferenceSchemaResponse> {

    @Override
    protected ReferenceSchemaResponse execute(ClientRestManager restManager) throws RestError {
        BookingDataRestService service = restManager.getService(BookingDataRestService.class);
        ReferenceSchemaResponse response = service.getReferenceSchema(C.MOCK_OBJECT);

        if (response != null && ArrayUtils.isNotEmpty(response.references)) {
            for (Reference reference : response.references) {
                // A default that StringUtils.isNotEmpty rejects never overwrites value. A
                // non-empty default always replaces value, even one already set by the server.
                if (StringUtils.isNotEmpty(reference.defaultOption)) {
                    reference.value = reference.defaultOption;
                }
            }
        }

        return response;
    }
}
