/*
 * Wires a LoginIndividualInputPasswordFragment for the meta-code framework. It sets its named
 * logger, saves and restores phoneNumber through a Bundle, and binds the password field and the
 * forgot-password text. It also injects the recovery activity class from ClientAppScope. The
 * retain pair is what brings phoneNumber back after the fragment is recreated, since newInstance
 * sets it only as a plain field. Injection is skipped for scopes that are not assignable to
 * ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginIndividualInputPasswordFragment_Metacode implements Metacode<LoginIndividualInputPasswordFragment>, LogMetacode<LoginIndividualInputPasswordFragment>, RetainMetacode<LoginIndividualInputPasswordFragment>, FindViewMetacode<LoginIndividualInputPasswordFragment>, InjectMetacode<LoginIndividualInputPasswordFragment> {
  @Override
  public Class<LoginIndividualInputPasswordFragment> getMasterClass() {
    return LoginIndividualInputPasswordFragment.class;
  }

  @Override
  public void applyLogger(LoginIndividualInputPasswordFragment master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger)provider.get("LoginIndividualInputPasswordFragment");
  }

  @Override
  public void applySaveRetains(LoginIndividualInputPasswordFragment master, Bundle bundle) {
    // The key is prefixed with the fragment name, so it does not clash with other entries in the
    // same Bundle.
    bundle.putString("LoginIndividualInputPasswordFragment_phoneNumber", master.phoneNumber);
  }

  @Override
  public void applyRestoreRetains(LoginIndividualInputPasswordFragment master, Bundle bundle) {
    // If the key is absent from the Bundle, getString returns null and phoneNumber becomes null.
    master.phoneNumber = bundle.getString("LoginIndividualInputPasswordFragment_phoneNumber");
  }

  @Override
  public void applyFindViews(LoginIndividualInputPasswordFragment master, Activity activity) {
    // Searching from the decor view covers the activity's whole layout.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(LoginIndividualInputPasswordFragment master, View view) {
    // A missing id leaves the field null. This fragment then calls methods on these views in
    // onViewCreated.
    master.passwordEditText = (CustomFontEditText)view.findViewById(R.id.loginIndividualInputPasswordFragment_passwordEditText);
    master.forgotPasswordTextView = (TextView)view.findViewById(R.id.loginIndividualInputPasswordFragment_forgotPasswordTextView);
  }

  @Override
  public void inject(final MetaScope<?> scope, final LoginIndividualInputPasswordFragment master) {
    if (scope.isAssignable(ClientAppScope.class)) {
      // The cast is only reached once isAssignable has confirmed that the scope is a
      // ClientAppScope.
      final ClientAppScope_Metacode.MetaScopeImpl metaScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
      // getEntityClass returns the class to launch, not an instance. The fragment uses it as the
      // Intent target for the recovery screen.
      master.recoveryPasswordActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  /**
   * No static injection is declared for this fragment.
   */
  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
