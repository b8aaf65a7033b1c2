/*
 * Entities whose VERSION column lets a cache detect stale copies.
 */
package com.telsaria.china.orm;

public interface VersionedEntity {
	String VERSION_COLUMN = "VERSION";
    int getVersion();
}
