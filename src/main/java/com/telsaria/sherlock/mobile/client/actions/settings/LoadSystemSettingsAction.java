/*
 * Downloads system settings from the settings REST service. When the reply is OK and carries
 * settings, it replaces the stored SystemSettings inside one database transaction, applies the
 * time zone app-wide and copies selected values into SharedPreferences. The prefs and dbManager
 * fields are set by LoadSystemSettingsAction_Metacode.inject and must be filled before execute
 * runs. Any other reply leaves the database and preferences untouched, and the response is
 * returned as received in every case.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.SystemSettingsResponse;

import java.sql.SQLException;
import java.util.TimeZone;
import java.util.concurrent.Callable;

public class LoadSystemSettingsAction extends SecurityRestAction<SystemSettingsResponse> {

    protected SharedPreferences prefs;

    protected DbManager dbManager;

    @Override
    protected SystemSettingsResponse execute(RestManager restMgr) throws RestError {

        final SystemSettingsResponse response = restMgr.getService(SettingRestService.class)
                .getSystemSettings(C.MOCK_OBJECT);

        // Only an OK reply with a settings body is stored; otherwise control falls straight
        // through to the return.
        if (response.status == ResponseStatus.OK && response.systemSettings != null) {
            SystemSettings newSystemSettings;

            try {

                // Delete and insert share one transaction, so a failure while creating the new
                // rows rolls back the deletion and the old settings remain.
                newSystemSettings = dbManager.callInTransaction(new Callable<SystemSettings>() {

                    @Override
                    public SystemSettings call() throws Exception {
                        deleteSystemSettings();

                        SystemSettings newSystemSettings = response.systemSettings;
                        // IDs are generated on the airport and train stop settings without a
                        // check, so the reply must include both; ship terminal settings are
                        // optional and null-checked.
                        newSystemSettings.genarateId();
                        newSystemSettings.airportStopSettings.genarateId();
                        newSystemSettings.trainStopSettings.genarateId();

                        if (newSystemSettings.shipTerminalStopSettings != null) {
                            newSystemSettings.shipTerminalStopSettings.genarateId();
                        }

                        dbManager.cascadeCreate(newSystemSettings);
                        return newSystemSettings;
                    }
                });
            } catch (SQLException e) {
                // The SQLException is rethrown unchecked because execute declares only RestError;
                // no preference is written in that case.
                throw new RuntimeException(e);
            }

            String timeZoneId;
            // Example: a reply with a null timeZoneID falls back to the device's current default
            // zone ID, which is then both applied and saved as TIME_ZONE_ID.
            if (response.systemSettings.timeZoneID != null) {
                timeZoneId = response.systemSettings.timeZoneID;
            } else {
                timeZoneId = TimeZone.getDefault().getID();
            }

            AppUtils.setDefaultTimeZone(timeZoneId);

            final SharedPreferences.Editor ed = prefs.edit();
            ed.putString("TIME_ZONE_ID", timeZoneId);
            ed.putInt("ADDRESS_LOADING_LIMIT", newSystemSettings.addressLoadingLimit);
            ed.putInt("ADDRESS_POSITION_SEARCH_DISTANCE", newSystemSettings.addressPositionSearchDistance);
            ed.putInt("JOB_DETAILS_REFRESH_PERIOD", newSystemSettings.jobDetailsRefreshPeriod);
            ed.putInt("DRIVER_POSITION_REFRESH_PERIOD", newSystemSettings.driverPositionRefreshPeriod);
            ed.putString("PRICING_POLICY_URL", newSystemSettings.pricingPolicyURL);
            ed.putInt("MAX_AS_DIRECTED_MINUTES", newSystemSettings.maxAsDirectedMinutes);
            ed.putInt("MAX_PREBOOKING_DAYS", newSystemSettings.maxPrebookingDays);
            ed.putString("TERMS_AND_CONDITION_URL", newSystemSettings.termsAndConditionUrl);
            ed.putString("PRIVACY_POLICY_URL", newSystemSettings.privacyPolicyUrl);

            // the server may not send "showDriverDetails"; 'true' is used when it is null
            if (newSystemSettings.showDriverDetails == null) {
                // The default is written back onto the stored object as well as into preferences.
                newSystemSettings.showDriverDetails = true;
            }
            ed.putBoolean("SHOW_DRIVER_DETAILS", newSystemSettings.showDriverDetails);

            // Nullable flags go through BooleanUtils.isTrue instead of direct unboxing.
            ed.putBoolean("SHOW_PASSENGER_LOCATION_SERVER",
                    BooleanUtils.isTrue(newSystemSettings.showPassengerLocationToDriver));

            // A missing refresh interval falls back to 10; a server value of 15 is stored as 15.
            int passengerPositionRefreshIntervalSec = newSystemSettings.passengerPositionRefreshIntervalSec == null
                    ? 10
                    : newSystemSettings.passengerPositionRefreshIntervalSec;
            ed.putInt("SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER", passengerPositionRefreshIntervalSec);

            ed.putString("CUSTOMER_SERVICE_EMAIL", newSystemSettings.supportEmail);
            ed.putString("CUSTOMER_SERVICE_PHONE", newSystemSettings.customerServicePhone);
            ed.putString("CUSTOMER_SERVICE_WEB_SITE", newSystemSettings.website);

            ed.putBoolean("DISPLAY_CARS_ON_MAP", BooleanUtils.isTrue(newSystemSettings.displayCarsOnMap));
            // Same fallback pattern as above, with 20 as the default period.
            int carsOnMapRefreshPeriod = newSystemSettings.carsOnMapRefreshPeriod == null
                    ? 20
                    : newSystemSettings.carsOnMapRefreshPeriod;
            ed.putInt("CARS_ON_MAP_REFRESH_PERIOD", carsOnMapRefreshPeriod);

            ed.putBoolean("REFERRAL_PROGRAM_ENABLED", newSystemSettings.referralProgramEnabled);
            ed.putBoolean("SHOW_REFERRAL_CODE_EXPIRATION_DATE", newSystemSettings.showReferralCodeExpirationDate);
            ed.putBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", newSystemSettings.showReferralCodeUsageCount);

            ed.putBoolean("IN_APP_RATING", newSystemSettings.inAppRating);

            ed.putBoolean("ENABLE_W3W", BooleanUtils.isTrue(newSystemSettings.enableW3W));

            // Marks that system settings were loaded during this launch; apply commits all the
            // edits above as one batch, writing to disk asynchronously.
            ed.putBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", true);
            ed.apply();
        }

        return response;
    }

    /**
     * Removes the stored settings and their cascade. It runs inside the transaction so the
     * deletion only takes effect if the new settings are created.
     */
    private void deleteSystemSettings() throws SQLException {
        // Only the first row is looked up, which matches the single row that execute keeps stored.
        SystemSettings oldSettings = dbManager.getDao(SystemSettings.class).queryBuilder().queryForFirst();
        if (oldSettings != null) {
            dbManager.cascadeDelete(oldSettings);
        }
    }
}
