/*
 * Wires an AddCreditCardModalFragment's annotated fields from outside the fragment: it assigns a
 * named logger, saves and restores the retainContext field through a Bundle under a fixed key,
 * looks up the layout's views by id, and fills injected dependencies from whichever scope is
 * passed in. The fields are assigned directly, so they must stay visible to this package.
 * applyFindViews only finds views once the fragment's view hierarchy exists. The nested producer
 * creates fragment instances for a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddCreditCardModalFragment_Metacode implements Metacode<AddCreditCardModalFragment>, LogMetacode<AddCreditCardModalFragment>, RetainMetacode<AddCreditCardModalFragment>, FindViewMetacode<AddCreditCardModalFragment>, InjectMetacode<AddCreditCardModalFragment> {

  public Class<AddCreditCardModalFragment> getMasterClass() {
    return AddCreditCardModalFragment.class;
  }

  /**
   * The logger name is a fixed string, so renaming the fragment class does not change the tag the
   * provider receives; the cast assumes the provider returns a com.telsaria.china.log.Logger.
   */
  public void applyLogger(AddCreditCardModalFragment master, NamedLoggerProvider<?> provider) {
    master.logger = (com.telsaria.china.log.Logger) provider.get("AddCreditCardModalFragment");
  }

  /**
   * retainContext is stored as a Serializable under the key
   * "AddCreditCardModalFragment_retainContext". applyRestoreRetains reads the same key, so the two
   * keys must stay identical or restored state comes back null.
   */
  public void applySaveRetains(AddCreditCardModalFragment master, Bundle out) {
    out.putSerializable("AddCreditCardModalFragment_retainContext", master.retainContext);
  }

  /**
   * If the bundle lacks the key, getSerializable returns null and retainContext becomes null.
   */
  public void applyRestoreRetains(AddCreditCardModalFragment master, Bundle in) {
    master.retainContext = (com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment.RetainContext) in.getSerializable("AddCreditCardModalFragment_retainContext");
  }

  /**
   * Searches the whole window's decor view, so these ids must be unique within the activity for
   * the intended views to be found.
   */
  public void applyFindViews(AddCreditCardModalFragment master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  /**
   * Each field is assigned on its own. A view missing from the layout leaves its field null rather
   * than failing, while a view of another type fails with ClassCastException at its cast.
   */
  public void applyFindViews(AddCreditCardModalFragment master, View source) {
    master.securityCodeEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText);
    master.cardNumberEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText);
    master.expiryDateLayout = (com.google.android.material.textfield.TextInputLayout) source.findViewById(R.id.addCreditCardModalFragment_expiryDateLayout);
    master.expiryDateImageView = (android.widget.ImageView) source.findViewById(R.id.addCreditCardModalFragment_expiryDateImageView);
    master.holderImageView = (android.widget.ImageView) source.findViewById(R.id.addCreditCardModalFragment_holderImageView);
    master.creditCardTypeImageView = (android.widget.ImageView) source.findViewById(R.id.addCreditCardModalFragment_creditCardTypeImageView);
    master.holderNameLayout = (com.google.android.material.textfield.TextInputLayout) source.findViewById(R.id.addCreditCardModalFragment_holderNameLayout);
    master.holderNameEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.addCreditCardModalFragment_holderNameEditText);
    master.expiryDateEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText);
    master.securityCodeImageView = (android.widget.ImageView) source.findViewById(R.id.addCreditCardModalFragment_securityCodeImageView);
    master.securityCodeLayout = (com.google.android.material.textfield.TextInputLayout) source.findViewById(R.id.addCreditCardModalFragment_securityCodeLayout);
    master.cardNumberLayout = (com.google.android.material.textfield.TextInputLayout) source.findViewById(R.id.addCreditCardModalFragment_cardNumberLayout);
    master.cvcBaseLayout = (android.widget.LinearLayout) source.findViewById(R.id.addCreditCardModalFragment_cvcBaseLayout);
  }

  /**
   * The two checks are independent. A scope assignable to both ChinaAppScope and ClientAppScope
   * fills all three fields, and a scope matching neither leaves them unchanged. Each cast assumes
   * the scope is that MetaScopeImpl whenever isAssignable is true.
   */
  public void inject(final org.brooth.jeta.inject.MetaScope<?> scope,  final AddCreditCardModalFragment master) {
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      master.actionExecutor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
      ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      master.stripeCCProviderManager = s.com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer().getInstance();
      // Stores the RedirectActivity class object itself, not an instance.
      master.redirectActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  /**
   * Sets the fragment's static provider only for a ClientAppScope. The anonymous provider keeps
   * the scope and asks its producer again on every get() call rather than caching one fragment.
   */
  public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    if (scope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      AddCreditCardModalFragment.provider = new org.brooth.jeta.Provider<AddCreditCardModalFragment>() {
        public AddCreditCardModalFragment get() {
          return s.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  /**
   * Producer for this fragment type: getInstance builds a new fragment on every call without using
   * __scope__, and isImplemented always reports true.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    public Class<? extends AddCreditCardModalFragment> getEntityClass() {
      return AddCreditCardModalFragment.class;
    }

    public AddCreditCardModalFragment getInstance() {
      return new AddCreditCardModalFragment();
    }

    public boolean isImplemented() {
      return true;
    }
  }
}
