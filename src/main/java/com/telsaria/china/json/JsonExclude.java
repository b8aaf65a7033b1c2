package com.telsaria.china.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates field must be excluded from JSON serialization
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonExclude {
}
