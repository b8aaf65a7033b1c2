/*
 * Developer settings screen that loads a preference XML and shows each bound preference's current
 * value as its summary. Tapping one entry opens the map screenshot screen. A single change
 * listener, created in onCreate, updates the summaries for both bound keys. For the server URI key
 * it also records a manual override, runs ChangeServerUrlAction and publishes
 * OnServerUriChangedEvent. onCreate must run before onPostCreate, because binding calls the
 * listener at once and the field would otherwise still be null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction;
import com.telsaria.sherlock.mobile.client.ui.activities.base.MapScreenshotActivity;

import org.brooth.jeta.eventbus.BaseMessage;

public class SettingsActivity extends ChinaPreferenceActivity {
	protected EventBus bus;
	protected ActionExecutor actionExecutor;

	private Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// For a ListPreference the summary is the display entry that matches the value, or it is
		// cleared when the value is not among the entry values; other preferences show the raw
		// string.
		sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object value) {
				String stringValue = value.toString();

				if (preference instanceof ListPreference) {
					ListPreference listPreference = (ListPreference) preference;
					int index = listPreference.findIndexOfValue(stringValue);
					preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
				} else {
					preference.setSummary(stringValue);
				}

				// This branch also runs on the first call from bindPreferenceSummaryToValue, where
				// the value is the stored one, so prevUri equals it and nothing is triggered.
				String serverUriKey = preference.getContext().getString(R.string.pref_server_uri_key);
				if (preference.getKey().equals(serverUriKey)) {
					// When nothing is stored, prevUri falls back to R.string.serverUri, so
					// entering that same default URI counts as no change.
					String prevUri = preference.getSharedPreferences()
							.getString(serverUriKey, preference.getContext().getString(R.string.serverUri));

					// Empty input and an unchanged URI are both ignored; only a new non-empty URI
					// sets MANUAL_SERVER_URI_SET, then runs the action, then publishes the event.
					if (StringUtils.isNotEmpty(stringValue) && !prevUri.equals(stringValue)) {
						preference.getSharedPreferences().edit()
								.putBoolean("MANUAL_SERVER_URI_SET", true)
								.apply();
						actionExecutor.execute(new ChangeServerUrlAction());
						bus.publish(new OnServerUriChangedEvent(stringValue));
					}
				}

				// Returning true lets Android save the new value; the listener runs before the
				// save, which is why prevUri above still reads the old value.
				return true;
			}
		};
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setupSimplePreferencesScreen();
	}

	@SuppressWarnings("deprecation")
	private void setupSimplePreferencesScreen() {
		// Each key looked up here must exist in preferences__developers, because findPreference's
		// result is used without a null check.
		addPreferencesFromResource(R.xml.preferences__developers);

		bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_welcome_screen_mode_key)));
		bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_server_uri_key)));
		findPreference(getString(R.string.pref_map_screenshot_screen_key))
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						startActivity(new Intent(SettingsActivity.this, MapScreenshotActivity.class));
						// Returning true marks the click as handled.
						return true;
					}
				});
	}

	@SuppressWarnings("deprecation")
	private void bindPreferenceSummaryToValue(Preference preference) {
		// Reads the stored value as a string, with an empty string as the default, so a key with
		// no stored value starts with an empty summary.
		bindPreferenceSummaryToValue(preference,
				PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
	}

	@SuppressWarnings("deprecation")
	private void bindPreferenceSummaryToValue(Preference preference, Object value) {
		// Sets the listener and then calls it once directly, so the summary shows the current
		// value before any change happens.
		preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

		sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, value);
	}

	/**
	 * Event carrying the newly entered server URI, published on the EventBus after the
	 * ChangeServerUrlAction has run.
	 */
	public static class OnServerUriChangedEvent extends BaseMessage {
		private String serverUri;

		public OnServerUriChangedEvent(String serverUri) {
			this.serverUri = serverUri;
		}

		public String getServerUri() {
			return serverUri;
		}
	}
}
