/*
 * Fills the app's SharedPreferences at startup from two property assets, the package info and a
 * device ID. init must run after injection has set prefs and application. It stages all writes in
 * one editor and commits them once. Constant entries from const_shared_prefs.properties are
 * written only on the launch that finds no INITED flag. The variable entries are rewritten on
 * every call: device ID, version code and name, and the values from var_shared_prefs.properties or
 * a zero build number.
 */
package com.telsaria.china.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.UUID;

public class SharedPreferencesInitializer {
    protected Logger logger;
    protected Application application;
    protected SharedPreferences prefs;

    public SharedPreferencesInitializer() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public void init() {
        // Nothing staged here is visible through prefs until the commit at the end.
        SharedPreferences.Editor editor = prefs.edit();

        // INITED is absent only on the first launch, or after the prefs have been cleared.
        if (!prefs.getBoolean("INITED", false)) {
            logger.d("init const prefs...");

            initConstSharedPreferences(editor);

            // FIRST_RUN is true only until the next init. On that call INITED is already set, so
            // the else branch removes it.
            editor.
                    putBoolean("INITED", true).
                    putBoolean("FIRST_RUN", true);
        } else
            if (prefs.contains("FIRST_RUN")) editor.remove("FIRST_RUN");

        logger.d("init var prefs...");

        initVarSharedPreferences(editor);

        // commit writes synchronously, so values are stored when init returns.
        editor.commit();
    }

    protected void initVarSharedPreferences(SharedPreferences.Editor editor) {
        initDeviceId(editor);

        PackageInfo packageInfo;
        try {
            // The app's own package is expected to exist, so a lookup failure ends init with an
            // unchecked exception and nothing is committed.
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException(ex);
        }

        editor.
                putInt("APP_VERSION_CODE", packageInfo.versionCode).
                putString("APP_VERSION_NAME", packageInfo.versionName);

        // A missing asset yields a build number of 0. If the file exists but lacks
        // APP_BUILD_NUMBER, no build number is written at all.
        try {
            AssetManager assets = application.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("var_shared_prefs.properties")));
            Properties props = new Properties();
            props.load(reader);
            reader.close();

            fetchSharedPreferences(editor, props);
        } catch (IOException ex) {
            logger.d("no var_shared_prefs.properties in the assets");
            initBuildNumberByDefault(editor);
        }
    }

    protected void fetchSharedPreferences(SharedPreferences.Editor editor, Properties props) {
        for (Object key : props.keySet()) {
            String name = key.toString();
            String value = props.getProperty(name);

            logger.d("var item from var_shared_prefs.properties, %s=%s", name, value);

            // Only this key is stored as a long; every other entry is stored as a string. A
            // non-numeric value throws NumberFormatException out of init before the commit.
            if (name.equals("APP_BUILD_NUMBER")) {
                editor.putLong("APP_BUILD_NUMBER", Long.parseLong(value));
            } else {
                editor.putString(name, value);
            }
        }
    }

    /**
     * Set BN to 0 (zero) by default
     * if no var_shared_prefs.properties file found
     */
    protected void initBuildNumberByDefault(SharedPreferences.Editor editor) {
        editor.putLong("APP_BUILD_NUMBER", 0L);
    }

    protected void initConstSharedPreferences(SharedPreferences.Editor editor) {
        readConstAssets(editor);
    }

    protected void initDeviceId(SharedPreferences.Editor editor) {
        // The ID is written once and then kept, even if the system value later changes.
        if (prefs.contains("ANDROID_ID"))
            return;

        logger.w("There is no Android ID in prefs.");
        editor.putString("ANDROID_ID", getAndroidID(editor));
    }

    protected String getAndroidID(SharedPreferences.Editor editor) {
        String androidID = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // For example, a system ID of abc123 is stored as "AID:abc123".
        if (androidID != null)
            androidID = "AID:" + androidID;

        // if we have no "Android ID" (for all sorts of reasons)
        // then trying to get UUID and put it into RANDOM_ID share prefs
        if (androidID == null)
        {
            // An existing RANDOM_ID is reused, so the fallback ID stays the same across launches.
            // Only a blank or missing one gets a new random UUID.
            String uuid = prefs.getString("RANDOM_ID", "");
            if (StringUtils.isBlank(uuid))
            {
                uuid = UUID.randomUUID().toString();
                editor.putString("RANDOM_ID", uuid);
            }
            androidID = "UUID:" + uuid;
        }

        return androidID;
    }

    protected void readConstAssets(SharedPreferences.Editor editor) {
        try {
            AssetManager assets = application.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("const_shared_prefs.properties")));
            Properties props = new Properties();
            props.load(reader);
            reader.close();
            for (Object key : props.keySet()) {
                String name = key.toString();
                String value = props.getProperty(name);

                // All constant values are strings. Because this runs only before INITED is set,
                // later edits to the asset do not reach installed apps.
                editor.putString(name, value);

                logger.d("const item from const_shared_prefs.properties, %s=%s", name, value);
            }
        } catch (IOException ex) {
            logger.d("no const_shared_prefs.properties in the assets");
        }
    }
}
