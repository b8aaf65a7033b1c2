/*
 * Picks the server base address the app talks to and normalises configured addresses.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Locale;

public class RestHelper {
    /**
     * Returns the address stored under WORKING_SERVER_URI when there is one. Otherwise it reads
     * the configured setting, falls back to the serverUri string resource, splits the value on
     * semicolons, and stores and returns the first entry that formatServerUri accepts. Null means
     * no entry qualified and nothing was stored. A stored value is returned unchanged on later
     * calls, even after the setting changes.
     */
    public static String getWorkingUri(SharedPreferences prefs) {
        Application app = MetaHelper.app();
        String serverUri = prefs.getString("WORKING_SERVER_URI", null);
        if (StringUtils.isBlank(serverUri)) {
            String defaultServerUri = app.getString(R.string.serverUri);
            String serverUriPrefs = prefs.getString(app.getString(R.string.pref_server_uri_key), defaultServerUri);
            String[] serverUrisPrefs = serverUriPrefs.split(";");
            for (String serverUriPref : serverUrisPrefs) {
                serverUri = formatServerUri(serverUriPref);
                if (StringUtils.isNotBlank(serverUri)) {
                    prefs.edit().putString("WORKING_SERVER_URI", serverUri).apply();
                    return serverUri;
                }
            }
            return null;
        } else {
            return serverUri;
        }
    }

    /**
     * Trims the value, lower-cases all of it with the default locale, requires an http or https
     * scheme and drops one trailing slash; a bare host name with no scheme gives null.
     */
    public static String formatServerUri(String serverUri) {
        if (StringUtils.isBlank(serverUri)) {
            return null;
        }

        String trimmedServerUriPref = serverUri.trim();
        String serverUriWithoutLastSlash;
        String lowerCaseServerUriPref = trimmedServerUriPref.toLowerCase(Locale.getDefault());
        if (lowerCaseServerUriPref.startsWith("http://") || lowerCaseServerUriPref.startsWith("https://")) {
            if (lowerCaseServerUriPref.endsWith("/")) {
                serverUriWithoutLastSlash = lowerCaseServerUriPref.substring(0, lowerCaseServerUriPref.length() - 1);
            } else {
                serverUriWithoutLastSlash = lowerCaseServerUriPref;
            }

            return serverUriWithoutLastSlash;
        }

        return null;
    }
}
