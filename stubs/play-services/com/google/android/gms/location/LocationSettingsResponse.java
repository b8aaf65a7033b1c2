// Stand-in for Play services' LocationSettingsResponse (location settings, which need the Play services app): the
// answer that the settings satisfy the request.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {}
}
