/*
 * Jeta metacode for ExtModule whose only job is to report ExtModule as its master class.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import org.brooth.jeta.Metacode;

public class ExtModule_Metacode implements Metacode<ExtModule> {
    @Override
    public Class<ExtModule> getMasterClass() {
        return ExtModule.class;
    }
}
