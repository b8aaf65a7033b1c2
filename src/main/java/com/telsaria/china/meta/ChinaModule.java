/*
 * An empty interface; ChinaModule_Metacode points its master class at it.
 */
package com.telsaria.china.meta;

public interface ChinaModule {
}
