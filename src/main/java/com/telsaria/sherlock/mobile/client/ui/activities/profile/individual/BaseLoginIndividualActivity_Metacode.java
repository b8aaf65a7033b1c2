/*
 * Fills three fields of BaseLoginIndividualActivity: the logger by name, parentLayout by view id,
 * and recoveryPasswordActivityClass from a ClientAppScope producer. It keeps no state of its own,
 * and each call writes straight into the instance it is given.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Binds the logger, the parent layout and the recovery screen class of BaseLoginIndividualActivity.
 */
public class BaseLoginIndividualActivity_Metacode implements Metacode<BaseLoginIndividualActivity>, LogMetacode<BaseLoginIndividualActivity>, FindViewMetacode<BaseLoginIndividualActivity>, InjectMetacode<BaseLoginIndividualActivity> {
  @Override
  public Class<BaseLoginIndividualActivity> getMasterClass() {
    return BaseLoginIndividualActivity.class;
  }

  @Override
  public void applyLogger(BaseLoginIndividualActivity obj, NamedLoggerProvider<?> loggerProvider) {
    obj.logger = (Logger) loggerProvider.get("BaseLoginIndividualActivity");
  }

  @Override
  public void applyFindViews(BaseLoginIndividualActivity obj, Activity activity) {
    // Searches from the decor view, so the id is found anywhere in the activity's window.
    applyFindViews(obj, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseLoginIndividualActivity obj, View view) {
    // If the id is missing from the searched views, findViewById returns null and parentLayout
    // stays null.
    obj.parentLayout = (RelativeLayout) view.findViewById(R.id.baseLoginIndividualActivity_parentLayout);
  }

  @Override
  public void inject(MetaScope<?> scope, BaseLoginIndividualActivity obj) {
    // Any other scope leaves the field untouched; the cast below holds only because of this check.
    if (scope.isAssignable(ClientAppScope.class)) {
      obj.recoveryPasswordActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
