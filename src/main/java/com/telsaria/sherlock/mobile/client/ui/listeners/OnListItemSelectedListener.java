/*
 * Base for list selection callbacks; each default handler only writes a debug log line, and
 * subclasses override the cases they handle.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

public abstract class OnListItemSelectedListener<T> {

    protected Logger logger;

    public OnListItemSelectedListener() {
        // Fills the logger field that every handler below uses, so it has to run before any of
        // them.
        MetaHelper.createLoggers(this);
    }

    public void onHeaderSelected() {
        logger.d("Header selected");
    }

    public void onItemSelected(T item) {
        logger.d("Item selected");
    }

    public void onFooterSelected() {
        logger.d("Footer seleted");
    }

}
