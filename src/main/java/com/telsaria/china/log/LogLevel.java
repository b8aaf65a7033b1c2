/*
 * Log levels whose id character becomes the first field of each formatted line, for example 'w'
 * for WARN.
 */
package com.telsaria.china.log;

import com.telsaria.china.IdEnum;

public enum LogLevel implements IdEnum<Character> {

    TRACE('t'),
    DEBUG('d'),
    INFO('i'),
    WARN('w'),
    ERROR('e');

    private char id;

    LogLevel(char id) {
        this.id = id;
    }

    @Override
    public Character getId() {
        return id;
    }
}
