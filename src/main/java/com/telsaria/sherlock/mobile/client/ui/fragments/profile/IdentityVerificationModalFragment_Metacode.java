/*
 * Fills in the fields of an IdentityVerificationModalFragment that the meta-code framework
 * manages. It sets the named logger, binds four widgets from the layout, and takes two preference
 * objects from the application scope. The activity overload of applyFindViews passes the window's
 * decor view to the view overload, so both lookup paths set the same four fields. Dependencies are
 * only set when the scope passed in is assignable to ChinaAppScope; any other scope leaves prefs
 * and encryptedPrefsProvider as they were.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class IdentityVerificationModalFragment_Metacode implements Metacode<IdentityVerificationModalFragment>, LogMetacode<IdentityVerificationModalFragment>, FindViewMetacode<IdentityVerificationModalFragment>, InjectMetacode<IdentityVerificationModalFragment> {
  @Override
  public Class<IdentityVerificationModalFragment> getMasterClass() {
    return IdentityVerificationModalFragment.class;
  }

  @Override
  public void applyLogger(IdentityVerificationModalFragment master, NamedLoggerProvider<?> provider) {
    // The logger is requested under the fragment's simple class name, and the provider's result is
    // cast to Logger.
    master.logger = (Logger)provider.get("IdentityVerificationModalFragment");
  }

  @Override
  public void applyFindViews(IdentityVerificationModalFragment master, Activity activity) {
    // The decor view is the root of the whole window, so the ids are searched across the entire
    // activity layout and not just the fragment's view.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(IdentityVerificationModalFragment master, View view) {
    // If an id is missing from the searched hierarchy, findViewById returns null and that field
    // stays null. If the widget has a different type, the cast throws ClassCastException.
    master.resendAfterTextView = (TextView)view.findViewById(R.id.identityVerificationModalFragment_resendAfterTextView);
    master.forgotPasswordTextView = (TextView)view.findViewById(R.id.identityVerificationModalFragment_forgotPasswordTextView);
    master.forgotPasswordProgressBar = (ProgressWheel)view.findViewById(R.id.identityVerificationModalFragment_forgotPasswordProgressBar);
    master.currentPasswordEditText = (CustomFontEditText)view.findViewById(R.id.identityVerificationModalFragment_currentPasswordEditText);
  }

  @Override
  public void inject(final MetaScope<?> scope, final IdentityVerificationModalFragment master) {
    // The scope check comes before the cast, so a scope of a different kind never reaches the
    // MetaScopeImpl cast below.
    if (scope.isAssignable(ChinaAppScope.class)) {
      final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
      // Each producer's getInstance supplies the object that the scope hands out for that type.
      master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.encryptedPrefsProvider = metaScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * The fragment has no static fields to inject, so this method does nothing.
   */
  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
