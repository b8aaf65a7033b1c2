package com.telsaria.sherlock.mobile.client.ui.views;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.Comparator;

/**
 * Orders Address objects by their distance to a fixed location, nearest first (the order
 * SelectTerminalOnMapLayout.setAddressData uses).
 */
public final class SelectTerminalAddressComparator implements Comparator {
    public final LatLng location;

    public SelectTerminalAddressComparator(LatLng location) {
        this.location = location;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Address instances, or the cast throws ClassCastException.
        Address a1 = (Address) first;
        Address a2 = (Address) second;
        return Double.compare(
                GeoUtils.calculateDistance(new LatLng(a1.latitude, a1.longitude), this.location),
                GeoUtils.calculateDistance(new LatLng(a2.latitude, a2.longitude), this.location));
    }

    @Override
    public /* synthetic */ Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public /* synthetic */ Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public /* synthetic */ Comparator thenComparing(java.util.function.Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public /* synthetic */ Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public /* synthetic */ Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override
    public /* synthetic */ Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override
    public /* synthetic */ Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
