/*
 * Fills the app's shared preferences through the hooks of SharedPreferencesInitializer.
 * initVarSharedPreferences runs the inherited step, then drops stale server URIs and reloads
 * constants unless a server URI was set manually. It also clears cached history_item_ files when
 * the image version resource exceeds the stored one, and moves login and profile keys into
 * encrypted preferences. logger and encryptedPrefsProvider come from the generated metacode and
 * must be set before that method runs.
 */
package com.telsaria.sherlock.mobile.client.prefs;

import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Properties;

public class SherlockClientSharedPreferencesInitializer extends SharedPreferencesInitializer {

    protected Logger logger;

    /**
     * Injected only from a ChinaAppScope; the migration in initVarSharedPreferences dereferences
     * it without a null check.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Sentinel used as the getString default; a stored string exactly equal to it is not migrated.
     */
    protected String DEFAULT_PREF_STRING_VALUE = "DEFAULT_PREF_STRING_VALUE";

    @Override
    protected void initVarSharedPreferences(SharedPreferences.Editor editor) {
        super.initVarSharedPreferences(editor);
        // With the debugMode resource false, a non-blank WORKING_SERVER_URI is removed; with it
        // true, the key is kept.
        if (!application.getResources().getBoolean(R.bool.debugMode)) {
            if (StringUtils.isNotBlank(prefs.getString("WORKING_SERVER_URI", null))) {
                editor.remove("WORKING_SERVER_URI");
            }
        }
        String prefKeyServerUri = application.getString(R.string.pref_server_uri_key);
        // Without a manual URI, the stored server URI is removed and the editor applied at once.
        // The contains check below therefore sees it gone and writes the resource default.
        if (!prefs.getBoolean("MANUAL_SERVER_URI_SET", false)) {
            editor.remove(prefKeyServerUri).apply();

            initConstSharedPreferences(editor);
        }
        // fall back to the default server URI from resources
        if (!prefs.contains(prefKeyServerUri)) {
            editor.putString(prefKeyServerUri, application.getString(R.string.serverUri));
        }

        // clear history_item_* files if current history item image version is obsolete.
        // be careful when changing pref name or changing its type.
        // change history item image version in string resource to reset images.
        int imageVersionRes = Integer.parseInt(application.getString(R.string.historyItemsMapImageVersion));
        // A missing version reads as -1. For example, stored 2 and resource 3 saves 3, then
        // deletes each file in internal storage whose name starts with history_item_.
        if (prefs.getInt("HISTORY_ITEMS_MAP_IMAGE_VERSION", -1) < imageVersionRes) {
            prefs.edit().putInt("HISTORY_ITEMS_MAP_IMAGE_VERSION", imageVersionRes).apply();
            File appInternalStorageDir = application.getFilesDir();
            String[] fileNames = appInternalStorageDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.matches("history_item_.*");
                }
            });
            for (String fileName : fileNames) {
                application.deleteFile(fileName);
            }
        }
        SharedPreferences.Editor prefsEditor = prefs.edit();
        SharedPreferences.Editor encryptedPrefsEditor = encryptedPrefsProvider.getPrefs().edit();
        // A listed string key is copied to the encrypted editor and removed from plain prefs only
        // if it is present and does not hold the sentinel.
        String[] prefKeysToMigrate = {
                "LOGGED_IN_RETAIL",
                "INDIVIDUAL_PROFILE_PASSWORD",
                "INDIVIDUAL_PROFILE_MOBILE_PHONE",
                "INDIVIDUAL_PROFILE_NAME",
                "INDIVIDUAL_PROFILE_EMAIL",
                "PRIORITY_ACCOUNT_ACCOUNT_NUMBER",
                "PRIORITY_ACCOUNT_NAME",
                "PRIORITY_ACCOUNT_ACCOUNT_PIN",
                "PRIORITY_ACCOUNT_EMAIL",
                "PRIORITY_ACCOUNT_MOBILE_PHONE"};
        for (String prefKey : prefKeysToMigrate) {
            if (prefs.contains(prefKey)) {
                String prefKeyValue = prefs.getString(prefKey, DEFAULT_PREF_STRING_VALUE);
                if (!prefKeyValue.equals(DEFAULT_PREF_STRING_VALUE)) {
                    logger.v("migrate pref key " + prefKey + " to the encrypted prefs.");
                    encryptedPrefsEditor.putString(prefKey, prefKeyValue);
                    prefsEditor.remove(prefKey);
                }
            }
        }
        // Boolean keys skip the sentinel check: any present one is moved.
        String[] boolPrefKeysToMigrate = {
                "LOGGED_IN_CORPORATE",
                "RETAIL_PROFILE_ACTIVATED",
                "CORPORATE_PROFILE_ACTIVATED"};
        for (String prefKey : boolPrefKeysToMigrate) {
            if (prefs.contains(prefKey)) {
                boolean prefKeyValue = prefs.getBoolean(prefKey, false);
                logger.v("migrate pref key " + prefKey + " to the encrypted prefs.");
                encryptedPrefsEditor.putBoolean(prefKey, prefKeyValue);
                prefsEditor.remove(prefKey);
            }
        }
        prefsEditor.apply();
        encryptedPrefsEditor.apply();
    }

    @Override
    protected void fetchSharedPreferences(SharedPreferences.Editor editor, Properties properties) {
        // Each property is stored as a string under its own key and logged at debug level.
        for (Object key : properties.keySet()) {
            String keyString = key.toString();
            String valueString = properties.getProperty(keyString);
            logger.d("var item from var_shared_prefs.properties, %s=%s", keyString, valueString);
            if (keyString.equals("TEAMCITY_BUILD_NUMBER")) {
                editor.putString("TEAMCITY_BUILD_NUMBER", valueString);
            } else {
                editor.putString(keyString, valueString);
            }
        }
    }

    @Override
    protected void initBuildNumberByDefault(SharedPreferences.Editor editor) {
        // Android treats putString with null like remove, so this clears the key.
        editor.putString("TEAMCITY_BUILD_NUMBER", null);
    }

    @Override
    protected void initConstSharedPreferences(SharedPreferences.Editor editor) {
        // After readConstAssets, sets HTTP_TIMEOUT to 60 and APP_ID to the package name. commit
        // writes synchronously and flushes everything pending on this editor.
        readConstAssets(editor);
        editor.putInt("HTTP_TIMEOUT", 60);
        editor.putString("APP_ID", application.getPackageName());
        editor.commit();
    }

    @Override
    protected void initDeviceId(SharedPreferences.Editor editor) {

    }
}
