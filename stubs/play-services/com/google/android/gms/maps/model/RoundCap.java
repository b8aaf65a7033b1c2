// Stand-in for Google Maps' RoundCap (Play services maps, which can't render here): a polyline end drawn round.
package com.google.android.gms.maps.model;

public final class RoundCap {
}
