package com.telsaria.china.json;

/**
 * Indicates field must be excluded from JSON serialization
 */
public @interface JsonExclude {
}
