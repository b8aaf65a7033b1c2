/*
 * States of a delay fetch. isDelayReceivedState returns true for LOADED, PREBOOK and UNAVAILABLE,
 * and false for LOADING, UNDEFINED and null.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

public enum DelayState {
    LOADING, UNDEFINED, PREBOOK, UNAVAILABLE, LOADED;

    public static boolean isDelayReceivedState(DelayState fetchState) {
        return fetchState == DelayState.LOADED
                || fetchState == DelayState.PREBOOK
                || fetchState == DelayState.UNAVAILABLE;
    }
}
