/*
 * Declares an empty marker interface with no members.
 */
package com.telsaria.sherlock.mobile.client.meta;

public interface ClientModule {
}
