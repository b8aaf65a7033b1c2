/*
 * Wires UiUtils to a ChinaAppScope. inject copies the scope's Resources, EventBus, ActivityManager
 * and Application instances into the fields of a given UiUtils. MetaProducerImpl hands out one
 * lazily built UiUtils per producer. Static injection does nothing.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UiUtils_Metacode
        implements Metacode<UiUtils>, InjectMetacode<UiUtils>
{
    public Class<UiUtils> getMasterClass()
    {
        return UiUtils.class;
    }

    public void injectStatic(final MetaScope<?> scope)
    {
    }

    public void inject(final MetaScope<?> scope, final UiUtils master)
    {
        if(scope.isAssignable(ChinaAppScope.class))
        {
            // The cast is reached only after isAssignable passes. Scopes of other types leave all
            // four fields as they were.
            final ChinaAppScope_Metacode.MetaScopeImpl<?> ms = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            
            master.resources = ms.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.bus = ms.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.activityManager = ms.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            master.application = ms.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    
    public static class MetaProducerImpl
            implements ChinaAppScope_Metacode.com_telsaria_china_utils_UiUtils_MetaProducer
    {
        /**
         * Volatile, so a thread that skips the lock in getInstance sees a fully constructed object
         * once the reference is non-null.
         */
        private volatile UiUtils instance;
        
        public ChinaAppScope __scope__;
        
        public MetaProducerImpl(ChinaAppScope __scope__)
        {
            this.__scope__ = __scope__;
        }

        public Class<? extends UiUtils> getEntityClass()
        {
            return UiUtils.class;
        }
        
        @SuppressWarnings({"deprecation"})
        public UiUtils getInstance()
        {
            // Double-checked locking: the outer check avoids taking the lock once the instance is
            // built. The inner check stops two threads that both saw null from each creating a
            // UiUtils.
            if(instance == null)
            {
                synchronized(this)
                {
                    if(instance == null)
                    {
                        instance = new com.telsaria.china.utils.UiUtils();
                    }
                }
            }
            return instance;
        }
        
        public boolean isImplemented()
        {
            return true;
        }
    }
}
