/*
 * Turns connectivity-change broadcasts into ConnectionChangedEvent messages on the shared bus.
 * onReceive logs every broadcast, reads the NetworkInfo extra, and logs connect and disconnect
 * states. It then publishes the state asynchronously. Broadcasts with no extras, or with no
 * NetworkInfo, publish nothing.
 */
package com.telsaria.china.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * BroadcastReceiver that listens to changes in network connectivity.
 * The changes are published via Bus.
 */
public class ConnectionChangedBroadcastReceiver extends BroadcastReceiver
{
    protected Logger logger;

    public ConnectionChangedBroadcastReceiver()
    {
        MetaHelper.inject(this);
        // onReceive calls logger without a null check, so this call must have set the field before
        // any broadcast arrives.
        MetaHelper.createLoggers(this);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        logger.i("network connectivity changed.");
        if (intent.getExtras() != null)
        {
            final NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info == null)
            {
                return;
            }
            if (info.getState() == NetworkInfo.State.CONNECTED)
            {
                logger.i("connected to connection provider: " + info.getTypeName() + "/"
                        + info.getSubtypeName());
            }
            if (info.getState() == NetworkInfo.State.DISCONNECTED)
            {
                logger.i("disconnected from connection provider: " + info.getTypeName() + "/"
                        + info.getSubtypeName());
            }

            // Every other state, such as CONNECTING or SUSPENDED, is published as well, only
            // without a log line.
            MetaHelper.bus().publishAsync(new ConnectionChangedEvent(info.getState()));
        }
    }

    public static class ConnectionChangedEvent extends BaseMessage
    {
        private NetworkInfo.State state;

        /**
         * The constructor is private, so only the enclosing receiver creates these events.
         */
        private ConnectionChangedEvent(NetworkInfo.State state)
        {
            this.state = state;
        }

        public NetworkInfo.State getState()
        {
            return state;
        }
    }
}
