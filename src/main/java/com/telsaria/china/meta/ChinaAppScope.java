/*
 * Holds the Application for the app-wide injection scope and hands out that scope's MetaScope.
 * getMetaScope builds the single ChinaAppScope once, through the Provider implementation the
 * metasitory reports (here ProviderImpl), and caches it in a static field.
 */
package com.telsaria.china.meta;

import android.app.Application;

import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.util.ImplementationController;

public class ChinaAppScope {

    private static ChinaAppScope scope;

    public static MetaScope<ChinaAppScope> getMetaScope(Application application) {
        // Only the first call's application is used; later calls reuse the cached scope and ignore
        // the argument.
        if (scope == null) {
            ImplementationController<Provider> controller = new ImplementationController<>(MetaHelper.metasitory(),
                    Provider.class);
            scope = controller.getImplementation().get(application);
        }

        // A new controller is built on each call, wrapping the same cached scope.
        MetaScopeController<ChinaAppScope> controller = new MetaScopeController<>(MetaHelper.metasitory(), scope);
        return controller.get();
    }

    private final Application application;

    protected ChinaAppScope(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public interface Provider {
        ChinaAppScope get(Application application);
    }

    public static class ProviderImpl implements Provider {

        @Override
        public ChinaAppScope get(Application application) {
            return new ChinaAppScope(application);
        }
    }
}
