/*
 * Event bus adding publishAsync, which calls publish from a SimpleAsyncTask's doInBackground,
 * started with executeFromPool, instead of on the calling thread.
 */
package com.telsaria.china.events;

import com.telsaria.china.os.SimpleAsyncTask;

import org.brooth.jeta.eventbus.BaseEventBus;
import org.brooth.jeta.eventbus.Message;

public class EventBus extends BaseEventBus {
    public void publishAsync(final Message message) {
        new SimpleAsyncTask() {
            @Override
            protected Void doInBackground(Object... params) {
                publish(message);
                return null;
            }
        }.executeFromPool();
    }
}
