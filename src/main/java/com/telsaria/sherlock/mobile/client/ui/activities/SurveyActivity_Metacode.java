/*
 * Wires SurveyActivity into the Jeta framework through three hooks. It assigns its logger under
 * the name "SurveyActivity" and saves and restores the canceling flag in the instance-state
 * Bundle. It also injects the StorageBean that holds the shared SurveyContext.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SurveyActivity_Metacode implements Metacode<SurveyActivity>, LogMetacode<SurveyActivity>, RetainMetacode<SurveyActivity>, InjectMetacode<SurveyActivity> {
    @Override
    public Class<SurveyActivity> getMasterClass() {
        return SurveyActivity.class;
    }
    // LogMetacode

    @Override
    public void applyLogger(SurveyActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("SurveyActivity");
    }
    // RetainMetacode

    @Override
    public void applySaveRetains(SurveyActivity master, Bundle outState) {
        // Keeping canceling across recreation lets a confirm failure after rotation still finish
        // through onSubmitComplete.
        outState.putBoolean("SurveyActivity_canceling", master.canceling);
    }

    @Override
    public void applyRestoreRetains(SurveyActivity master, Bundle inState) {
        // getBoolean gives false when the key is absent.
        master.canceling = inState.getBoolean("SurveyActivity_canceling");
    }
    // InjectMetacode

    @Override
    public void inject(final MetaScope<?> __scope__, final SurveyActivity __master__) {
        // storageBean is set only when the scope is a ClientAppScope; any other scope leaves it
        // unassigned.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            __master__.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * SurveyActivity has no static members to inject, so this is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

}
