/*
 * Declares a single operation that filters content by a new text value.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

public interface FilterAdapter
{
    void filter(String newText);
}
