/*
 * Connects the jeta log framework to BaseRecyclerAdapter: it names that class as its master and,
 * when loggers are applied, sets the adapter's logger field to the provider's logger named
 * BaseRecyclerAdapter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseRecyclerAdapter_Metacode implements Metacode<BaseRecyclerAdapter>, LogMetacode<BaseRecyclerAdapter> {
    @Override
    public Class<BaseRecyclerAdapter> getMasterClass() {
        return BaseRecyclerAdapter.class;
    }

    @Override
    public void applyLogger(BaseRecyclerAdapter object, NamedLoggerProvider<?> sourceProvider) {
        object.logger = (Logger) sourceProvider.get("BaseRecyclerAdapter");
    }
}
