/*
 * Fills the fields of LoginIndividualActivity: its own logger by name and the three header views
 * by id from the window's views. It also provides a producer through which ClientAppScope reports
 * and creates the activity class. The logger it sets is the subclass field, not the one
 * BaseLoginIndividualActivity reads, which its own metacode sets.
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

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Binds the logger and the header views of LoginIndividualActivity.
 */
public class LoginIndividualActivity_Metacode implements Metacode<LoginIndividualActivity>, LogMetacode<LoginIndividualActivity>, FindViewMetacode<LoginIndividualActivity> {
  @Override
  public Class<LoginIndividualActivity> getMasterClass() {
    return LoginIndividualActivity.class;
  }

  @Override
  public void applyLogger(LoginIndividualActivity obj, NamedLoggerProvider<?> loggerProvider) {
    obj.logger = (Logger) loggerProvider.get("LoginIndividualActivity");
  }

  @Override
  public void applyFindViews(LoginIndividualActivity obj, Activity activity) {
    // The decor view covers the whole window, so an id anywhere in the content layout is found.
    applyFindViews(obj, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(LoginIndividualActivity obj, View view) {
    // findViewById returns null for an id that is not in the layout, and the matching field then
    // stays null.
    obj.circleImageView = (ImageView) view.findViewById(R.id.loginIndividualActivity_circleImageView);
    obj.centerImageView = (ImageView) view.findViewById(R.id.loginIndividualActivity_centerImageView);
    obj.subHeaderTextView = (TextView) view.findViewById(R.id.loginIndividualActivity_subHeaderTextView);
  }

  /**
   *  Associates LoginIndividualActivity_MetaProducer producer with LoginIndividualActivity master
   */
  static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer {
    /**
     * The scope the producer was built with; the methods below do not read it.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends LoginIndividualActivity> getEntityClass() {
      // Reports the exact class with no subclass, matching what getInstance builds.
      return LoginIndividualActivity.class;
    }

    @Override
    public LoginIndividualActivity getInstance() {
        // Each call builds a new activity object with its constructor, and nothing is cached.
        LoginIndividualActivity _value = new LoginIndividualActivity();
        return _value;
    }

    @Override
    public boolean isImplemented() {
        return true;
    }
  }
}
