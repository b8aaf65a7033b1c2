/*
 * Gives ConnectionChangedBroadcastReceiver its logger. applyLogger asks the provider for a logger
 * named after the receiver class and casts it to the app's Logger type, so the provider must
 * produce Logger instances.
 */
package com.telsaria.china.ws;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ConnectionChangedBroadcastReceiver_Metacode
        implements Metacode<ConnectionChangedBroadcastReceiver>, LogMetacode<ConnectionChangedBroadcastReceiver>
{
    public Class<ConnectionChangedBroadcastReceiver> getMasterClass()
    {
        return ConnectionChangedBroadcastReceiver.class;
    }

    public void applyLogger(ConnectionChangedBroadcastReceiver master, NamedLoggerProvider<?> provider)
    {
        master.logger = (Logger)provider.get("ConnectionChangedBroadcastReceiver");
    }
}
