// Stand-in for Firebase Remote Config (not served here, and its service needs a Firebase project): the values are
// served from a setting, the Java system property "remoteconfig.<key>", with the defaults below. The stand-in
// server reads the same values through getInstance().getString(key), so both sides share the key pair.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("sherbook_public_key", "stand-in-public-key");
        // the token is a Base64 HMAC key
        DEFAULTS.put("sherbook_authentication_token", "c3RhbmQtaW4tYXV0aGVudGljYXRpb24tdG9rZW4=");
    }

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The setting is read each time, so every fetch activates the values it holds now. */
    public Task<Boolean> fetchAndActivate() {
        // Always completes with true and fetches nothing; Firebase fetches from its server and
        // gives false when the fetched values were already active.
        return Tasks.forResult(true);
    }

    /** The value, or "" when the setting has none. */
    public String getString(String key) {
        String value = System.getProperty("remoteconfig." + key, DEFAULTS.get(key));
        return value == null ? "" : value;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Drops the config settings; the values stay with the setting that serves them. */
    public Task<Void> reset() {
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        return Tasks.forResult(null);
    }
}
