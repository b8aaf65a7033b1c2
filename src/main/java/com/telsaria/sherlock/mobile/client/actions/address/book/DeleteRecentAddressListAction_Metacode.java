/*
 * Supplies a DeleteRecentAddressListAction with its logger and DbManager for the jeta framework.
 * applyLogger fetches a logger under a fixed name, and inject sets dbManager only when the scope
 * is assignable to ChinaAppScope, taking it from that scope's producer. Both must run before
 * execute, which queries through dbManager and reports errors through logger.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeleteRecentAddressListAction_Metacode implements Metacode<DeleteRecentAddressListAction>,
        LogMetacode<DeleteRecentAddressListAction>, InjectMetacode<DeleteRecentAddressListAction> {

    @Override
    public Class<DeleteRecentAddressListAction> getMasterClass() {
        return DeleteRecentAddressListAction.class;
    }

    @Override
    public void applyLogger(DeleteRecentAddressListAction master, NamedLoggerProvider<?> loggerProvider) {
        // The name is a fixed string, so renaming the class does not rename the logger.
        master.logger = (Logger) loggerProvider.get("DeleteRecentAddressListAction");
    }

    @Override
    public void inject(final MetaScope<?> $scope, final DeleteRecentAddressListAction $master) {
        if ($scope.isAssignable(ChinaAppScope.class)) {
            $master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) $scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> $scope) {

    }
}
