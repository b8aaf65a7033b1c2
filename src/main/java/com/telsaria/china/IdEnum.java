/*
 * Gives an enum constant an id; IdEnumUtils.getById maps an id back to its constant.
 */
package com.telsaria.china;

/**
 * An enum constant that travels as its id (JSON, push message types) and is looked up by it.
 */
public interface IdEnum<T> {

    T getId();
}
