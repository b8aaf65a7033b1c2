/*
 * Metacode for ChinaModule that only reports ChinaModule as its master class and adds no other
 * behavior.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaModule_Metacode implements Metacode<ChinaModule> {

    @Override
    public Class<ChinaModule> getMasterClass() {
        return ChinaModule.class;
    }


}
