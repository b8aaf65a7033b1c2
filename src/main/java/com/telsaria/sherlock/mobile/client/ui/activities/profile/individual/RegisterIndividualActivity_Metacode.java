/*
 * Wires RegisterIndividualActivity up from outside. It gives the activity a logger named after the
 * class, fills its five view fields by layout id, and supplies a ClientAppScope producer that
 * creates plain instances. The activity never assigns these fields itself, so they stay null until
 * applyFindViews runs.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RegisterIndividualActivity_Metacode implements Metacode<RegisterIndividualActivity>, LogMetacode<RegisterIndividualActivity>, FindViewMetacode<RegisterIndividualActivity> {
  @Override
  public Class<RegisterIndividualActivity> getMasterClass() {
    return RegisterIndividualActivity.class;
  }

  @Override
  public void applyLogger(RegisterIndividualActivity obj, NamedLoggerProvider<?> loggerProvider) {
    // The logger name is the literal class name, and the cast requires the provider to return a
    // Logger.
    obj.logger = (Logger) loggerProvider.get("RegisterIndividualActivity");
  }

  @Override
  public void applyFindViews(RegisterIndividualActivity obj, Activity activity) {
    // Looks views up from the decor view, so the whole activity window is searched.
    applyFindViews(obj, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(RegisterIndividualActivity obj, View view) {
    // A missing id gives null, and each cast needs the layout's view to match the field type, so
    // the register layout must contain all five ids.
    obj.emailEditText = (CustomFontEditText) view.findViewById(R.id.registerIndividualActivity_emailEditText);
    obj.nameEditText = (CustomFontEditText) view.findViewById(R.id.registerIndividualActivity_nameEditText);
    obj.profileAddFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.registerIndividualActivity_profileAddFloatingActionButton);
    obj.profileImageView = (ImageView) view.findViewById(R.id.registerIndividualActivity_profileImageView);
    obj.circleImageView = (ImageView) view.findViewById(R.id.registerIndividualActivity_circleImageView);
  }

  /**
   *  Associates RegisterIndividualActivity_MetaProducer producer with RegisterIndividualActivity master
   */
  static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer {
    /**
     * Stored by the constructor but not used when instances are produced.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends RegisterIndividualActivity> getEntityClass() {
      return RegisterIndividualActivity.class;
    }

    @Override
    public RegisterIndividualActivity getInstance() {
        // Every call creates a new activity object; nothing from the scope is applied to it.
        RegisterIndividualActivity _value = new RegisterIndividualActivity();
        return _value;
    }

    @Override
    public boolean isImplemented() {
        return true;
    }
  }
}
