/*
 * Tags a position fix with where it came from; UNKNOWN covers any other source.
 */
package com.telsaria.china;

/**
 * Where a position fix came from.
 */
public enum PositionSource {
    GPS,
    MOBILE_NETWORK,
    FUSED,
    UNKNOWN
}
