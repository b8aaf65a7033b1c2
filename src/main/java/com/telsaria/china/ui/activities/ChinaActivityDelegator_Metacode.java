/*
 * Producer that builds one ChinaActivityDelegator per producer instance, from the ActivityScope it
 * was given, on first request.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class ChinaActivityDelegator_Metacode implements Metacode<ChinaActivityDelegator> {
    @Override
    public Class<ChinaActivityDelegator> getMasterClass() {
        return ChinaActivityDelegator.class;
    }


    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer {
        public ActivityScope scope;
        /**
         * Volatile, so a thread that sees the field set also sees the fully built delegator.
         */
        private volatile ChinaActivityDelegator instance;

        public MetaProducerImpl(ActivityScope scope) {
            this.scope = scope;
        }

        @Override
        public Class<? extends ChinaActivityDelegator> getEntityClass() {
            return ChinaActivityDelegator.class;
        }

        @Override
        public ChinaActivityDelegator getInstance() {
            // Double-checked: the outer test skips the lock once the delegator is built, and the
            // inner test stops two racing threads from both constructing one.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null)
                        instance = new ChinaActivityDelegator(scope);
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
