/*
 * Generated glue for the passenger modal. It names the fragment's logger, saves the job to the
 * instance bundle and restores it, and injects the action executor from the app scope. Only the
 * job is carried over through saved state. The other fields come from the newInstance call or from
 * injection.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AvailablePassengersModalFragment_Metacode
    implements Metacode<AvailablePassengersModalFragment>, LogMetacode<AvailablePassengersModalFragment>,
    RetainMetacode<AvailablePassengersModalFragment>, InjectMetacode<AvailablePassengersModalFragment> {

    @Override
    public Class<AvailablePassengersModalFragment> getMasterClass() {
        return AvailablePassengersModalFragment.class;
    }

    @Override
    public void applyLogger(AvailablePassengersModalFragment master, NamedLoggerProvider<?> provider) {
        // The string is the tag under which log lines from this fragment appear.
        master.logger = (Logger) provider.get("AvailablePassengersModalFragment");
    }

    @Override
    public void applySaveRetains(AvailablePassengersModalFragment master, Bundle bundle) {
        // The key includes the class name so it stays apart from keys the superclass's retain code
        // writes into the same bundle.
        bundle.putSerializable("AvailablePassengersModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(AvailablePassengersModalFragment master, Bundle bundle) {
        // Reads back whatever was stored under the save key, which is null if nothing was saved.
        master.job = (JobContext) bundle.getSerializable("AvailablePassengersModalFragment_job");
    }

    @Override
    public void inject(MetaScope<?> scope, AvailablePassengersModalFragment master) {
        // The executor is set only when the scope is a ChinaAppScope; in any other scope it is
        // left unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
