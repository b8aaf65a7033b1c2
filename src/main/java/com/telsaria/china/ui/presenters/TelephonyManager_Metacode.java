/*
 * Wires TelephonyManager into the Jeta framework. applyLogger takes its logger from a
 * NamedLoggerProvider under the name "TelephonyManager". inject sets uiUtils from the scope's
 * UiUtils producer, but only for a ChinaAppScope. MetaProducerImpl hands out one lazily created
 * TelephonyManager per producer.
 */
package com.telsaria.china.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TelephonyManager_Metacode implements Metacode<TelephonyManager>, LogMetacode<TelephonyManager>, InjectMetacode<TelephonyManager>
{
   public Class<TelephonyManager> getMasterClass()
   {
      return TelephonyManager.class;
   }

   public void applyLogger(TelephonyManager master, final NamedLoggerProvider<?> provider)
   {
      master.logger = (Logger)provider.get("TelephonyManager");
   }

   public void inject(final MetaScope<?> scope, TelephonyManager master)
   {
      // For any other scope, uiUtils is left as it was.
      if (scope.isAssignable(ChinaAppScope.class))
         master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
   }

   public void injectStatic(final MetaScope<?> scope)
   {
   }

   public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer
   {
      private volatile TelephonyManager instance;

      public ChinaAppScope __scope__;

      public MetaProducerImpl(ChinaAppScope __scope__)
      {
         this.__scope__ = __scope__;
      }

      public Class<? extends TelephonyManager> getEntityClass()
      {
         return TelephonyManager.class;
      }

      public TelephonyManager getInstance()
      {
         // Double-checked locking. The volatile field lets threads that skip the lock see an
         // instance built inside it. The second null check stops two threads that both saw null
         // from each building one.
         if (instance == null)
            synchronized (this)
            {
               if (instance == null)
               {
                  instance = new TelephonyManager();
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
