/*
 * Wires LoadBookingFromEmailActivity into the Jeta framework. It sets the activity's logger and
 * injects the class of the main activity to start. That class comes from the ClientAppScope
 * producer and is set only when the scope is assignable to ClientAppScope; otherwise the field
 * stays null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadBookingFromEmailActivity_Metacode
      implements Metacode<LoadBookingFromEmailActivity>,
                 LogMetacode<LoadBookingFromEmailActivity>,
                 InjectMetacode<LoadBookingFromEmailActivity> {

   @Override
   public Class<LoadBookingFromEmailActivity> getMasterClass() {
      return LoadBookingFromEmailActivity.class;
   }

   @Override
   public void applyLogger(LoadBookingFromEmailActivity master, NamedLoggerProvider<?> provider) {
      master.logger = (Logger) provider.get("LoadBookingFromEmailActivity");
   }

   @Override
   public void inject(final MetaScope<?> scope, final LoadBookingFromEmailActivity master) {
      if (scope.isAssignable(ClientAppScope.class)) {
         // Stores the producer's entity class, not an instance, because the activity only needs it
         // to build an Intent.
         master.mainActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
      }
   }

   /**
    * The activity has no static fields to inject.
    */
   @Override
   public void injectStatic(final MetaScope<?> scope) {
   }
}
