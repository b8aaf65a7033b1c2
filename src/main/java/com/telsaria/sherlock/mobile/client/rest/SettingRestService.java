/*
 * Declares three blocking Retrofit POST calls that fetch initial, system and booking settings,
 * each into its own response type. Network and server failures reach the caller as the declared
 * checked errors.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.SystemSettingsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface SettingRestService {

    /**
     * Initial and system settings take an untyped body, while booking settings are scoped by the
     * list of customer types in CustomerDataRequest.
     */
    @POST("/settings/initial")
    InitialSettingsResponse getInitialSettings(@Body Object object)
            throws RestNetworkError, RestServerError;

    @POST("/settings/system")
    SystemSettingsResponse getSystemSettings(@Body Object object)
            throws RestNetworkError, RestServerError;

    @POST("/settings/booking")
    BookingSettingsResponse getBookingSettings(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;
}
