/*
 * Links ClientModule to Jeta's Metacode lookup; getMasterClass is its only method and just returns
 * ClientModule.class.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientModule
 *
 */
public class ClientModule_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientModule> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientModule> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientModule.class;
    }

}
