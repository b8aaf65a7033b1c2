/*
 * Metacode for ActionExecutor. inject fills its context from the app scope, and the nested
 * producer hands out one executor for each app scope; Action_Metacode takes its executors from
 * that producer.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metadata class for {@link ActionExecutor}.<br>
 */
public class ActionExecutor_Metacode implements Metacode<ActionExecutor>, InjectMetacode<ActionExecutor> {
    public Class<ActionExecutor> getMasterClass() {
        return ActionExecutor.class;
    }

    public void inject(final MetaScope<?> scope, final ActionExecutor master) {
        // Only an app-scope MetaScope carries the Context producer; any other scope leaves context
        // null, and executeAsync would then pass a null context to its task.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.context = in.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * ActionExecutor has no static injected fields, so there is nothing to set.
     */
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_actions_ActionExecutor_MetaProducer {

        /**
         * volatile so a thread that reads a non-null instance also sees the fully constructed
         * executor.
         */
        private volatile ActionExecutor instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ActionExecutor> getEntityClass() {
            return ActionExecutor.class;
        }

        @Override
        public ActionExecutor getInstance() {
            // one executor per scope; it holds no state of its own
            if (instance == null) {
                // Locks on this producer, not on a class, so separate scopes never wait on each
                // other.
                synchronized (this) {
                    // Checked again under the lock: two threads can both pass the outer test, and
                    // only the first may construct.
                    if (instance == null) {
                        instance = new ActionExecutor();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
