/*
 * Supplies one SharedPreferences for the app, decided once in the constructor. On API 23 and later
 * it is an AndroidX EncryptedSharedPreferences file named after the package. Keys use AES256-SIV
 * and values use AES256-GCM, under an AES256-GCM master key. On older devices, or when creating
 * the encrypted file throws, the injected plain prefs are used instead.
 */
package com.telsaria.china.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class EncryptedSharedPreferencesProvider {
    private SharedPreferences encryptedPrefs;
    protected Logger logger;
    protected Application application;
    protected SharedPreferences prefs;

    /**
     * Callers cannot tell whether they got the encrypted file or the plain fallback.
     */
    public SharedPreferences getPrefs() {
        return encryptedPrefs;
    }

    public EncryptedSharedPreferencesProvider() {
        // Injection and logger setup must run first, because initPrefs reads logger, application
        // and prefs.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);

        initPrefs();
    }

    private void initPrefs() {
        logger.v("init encrypted shared preferences");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The file name is the package name plus "_encrypted_preferences", so each app
                // gets its own encrypted file.
                encryptedPrefs =
                        EncryptedSharedPreferences.create(
                                application,
                                application.getPackageName() + "_encrypted_preferences",
                                new MasterKey.Builder(application)
                                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                        .build(),
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        );
                logger.v("encrypted preferences has been successfully created");
            } catch (IOException | GeneralSecurityException e) {
                // This branch only chooses the log text; both exception types lead to the same
                // fallback.
                if (e instanceof IOException) {
                    logger.v("An IO exception occured while initializing encrypted shared prefs: "
                            + e.getMessage() + " .Init them by default prefs.");
                } else {
                    logger.v("A GeneralSecurityException occured while initializing encrypted shared prefs: "
                            + e.getMessage() + " .Init them by default prefs.");
                }
                //do not use the encrypted prefs, if there was some troubles
                encryptedPrefs = prefs;
            }
        } else {
            logger.v("android OS < Android.M. Use default prefs.");
            // EncryptedSharedPreferences is only attempted from API 23, so older versions always
            // use the plain prefs.
            encryptedPrefs = prefs;
        }
    }
}
