/*
 * A single callback asking the implementer to refresh its empty-state display.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

public interface EmptyStateProvider {

    void updateEmptyStatus();
}
