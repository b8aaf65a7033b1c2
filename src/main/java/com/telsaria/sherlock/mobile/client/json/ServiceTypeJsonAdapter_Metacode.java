/*
 * Supplies Jeta injection for ServiceTypeJsonAdapter, filling each of its two fields from a
 * different scope.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ServiceTypeJsonAdapter_Metacode implements Metacode<ServiceTypeJsonAdapter>, InjectMetacode<ServiceTypeJsonAdapter> {
    @Override
    public Class<ServiceTypeJsonAdapter> getMasterClass() {
        return ServiceTypeJsonAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final ServiceTypeJsonAdapter master) {
        // The JSON manager comes from the ChinaAppScope producer; the adapter later casts it to
        // SherlockJsonManager.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
        // A scope of neither kind leaves both fields unset, and one of only one kind fills just
        // that field.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // The factory is an anonymous wrapper that asks the ClientAppScope JobService producer
            // on every getJobService call instead of holding one object; s is final so the wrapper
            // can capture it.
            master.jobServiceMetaFactory = new JobService.JobServiceMetaFactory() {
                public JobService getJobService() {
                    return s.com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
