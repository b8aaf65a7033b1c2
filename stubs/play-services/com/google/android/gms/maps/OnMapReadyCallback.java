// Stand-in for Google Maps' OnMapReadyCallback (Play services maps, which can't render here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
