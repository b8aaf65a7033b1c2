/*
 * Binds a named logger to the ActionListItemSelectedListener nested in BaseActionActivity:
 * getMasterClass gives the target type, and applyLogger sets its logger field from the provider.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseActionActivity_ActionListItemSelectedListener_Metacode implements Metacode<BaseActionActivity.ActionListItemSelectedListener>, LogMetacode<BaseActionActivity.ActionListItemSelectedListener> {
    @Override
    public Class<BaseActionActivity.ActionListItemSelectedListener> getMasterClass() {
        return BaseActionActivity.ActionListItemSelectedListener.class;
    }

    @Override
    public void applyLogger(BaseActionActivity.ActionListItemSelectedListener master, NamedLoggerProvider<?> loggerProvider) {
        // The provider's result is cast to Logger, so a provider that returns another type throws
        // ClassCastException here.
        master.logger = (Logger) loggerProvider.get("ActionListItemSelectedListener");
    }
}
