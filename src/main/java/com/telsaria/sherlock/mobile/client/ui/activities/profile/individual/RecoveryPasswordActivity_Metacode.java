/*
 * Wires RecoveryPasswordActivity up from outside. It gives the activity its named logger, fills
 * its view fields by looking each one up by layout id, and supplies a producer for ClientAppScope
 * that creates plain instances. The activity does none of these lookups itself, so its view fields
 * stay null until applyFindViews runs.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RecoveryPasswordActivity_Metacode implements Metacode<RecoveryPasswordActivity>, LogMetacode<RecoveryPasswordActivity>, FindViewMetacode<RecoveryPasswordActivity> {
  @Override
  public Class<RecoveryPasswordActivity> getMasterClass() {
    return RecoveryPasswordActivity.class;
  }

  @Override
  public void applyLogger(RecoveryPasswordActivity obj, NamedLoggerProvider<?> loggerProvider) {
    // The logger is named with the literal class name, and the cast requires the provider to
    // return a Logger.
    obj.logger = (Logger) loggerProvider.get("RecoveryPasswordActivity");
  }

  @Override
  public void applyFindViews(RecoveryPasswordActivity obj, Activity activity) {
    // Searches from the window's decor view, so any view in the whole activity window can be
    // found.
    applyFindViews(obj, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(RecoveryPasswordActivity obj, View view) {
    // findViewById returns null for an id missing from the hierarchy, and each cast needs the
    // layout to use that view type, so the layout must contain all six ids.
    obj.centerImageView = (ImageView) view.findViewById(R.id.recoveryPasswordActivity_centerImageView);
    obj.resendAfterSecondsTextView = (TextView) view.findViewById(R.id.recoveryPasswordActivity_resendAfterSecondsTextView);
    obj.resendTextView = (TextView) view.findViewById(R.id.recoveryPasswordActivity_resendTextView);
    obj.circleImageView = (ImageView) view.findViewById(R.id.recoveryPasswordActivity_circleImageView);
    obj.phoneTextView = (TextView) view.findViewById(R.id.recoveryPasswordActivity_phoneTextView);
    obj.passwordView = (PasswordView) view.findViewById(R.id.recoveryPasswordActivity_passwordView);
  }

  /**
   *  Associates RecoveryPasswordActivity_MetaProducer producer with RecoveryPasswordActivity master
   */
  static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer {
    /**
     * Kept from the constructor, but getInstance does not use it.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends RecoveryPasswordActivity> getEntityClass() {
      return RecoveryPasswordActivity.class;
    }

    @Override
    public RecoveryPasswordActivity getInstance() {
        // Each call creates a new activity object with nothing injected from the scope.
        RecoveryPasswordActivity _value = new RecoveryPasswordActivity();
        return _value;
    }

    @Override
    public boolean isImplemented() {
        return true;
    }
  }
}
