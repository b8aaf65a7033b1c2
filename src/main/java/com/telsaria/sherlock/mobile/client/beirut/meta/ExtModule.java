/*
 * Empty marker interface that declares no members for implementers to supply.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

public interface ExtModule {}
