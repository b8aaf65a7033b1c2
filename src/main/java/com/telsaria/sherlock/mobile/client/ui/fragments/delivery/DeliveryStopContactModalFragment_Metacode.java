/*
 * Connects a DeliveryStopContactModalFragment to the Jeta and Androjeta runtime. It saves and
 * restores the fragment's retainContext through a Bundle, binds its view fields by resource id,
 * injects shared preferences and an activity class from whichever scopes apply, and installs a
 * static provider. The save and restore methods must use the same bundle key to round-trip the
 * state. View binding only works once the fragment's layout is inflated. The nested
 * MetaProducerImpl builds fragment instances for the ClientAppScope producer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryPhoneEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryStopContactModalFragment_Metacode implements Metacode<DeliveryStopContactModalFragment>, RetainMetacode<DeliveryStopContactModalFragment>, FindViewMetacode<DeliveryStopContactModalFragment>, InjectMetacode<DeliveryStopContactModalFragment> {

  @Override
  public Class<DeliveryStopContactModalFragment> getMasterClass() {
    return DeliveryStopContactModalFragment.class;
  }

  @Override
  public void applySaveRetains(DeliveryStopContactModalFragment master, Bundle bundle) {
    // The key must match the one read in applyRestoreRetains, and putSerializable requires
    // RetainContext to be Serializable.
    bundle.putSerializable("DeliveryStopContactModalFragment_retainContext", master.retainContext);
  }

  @Override
  public void applyRestoreRetains(DeliveryStopContactModalFragment master, Bundle bundle) {
    // If the bundle has no entry under this key, getSerializable returns null, so retainContext is
    // overwritten with null rather than kept.
    master.retainContext = (DeliveryStopContactModalFragment.RetainContext) bundle.getSerializable("DeliveryStopContactModalFragment_retainContext");
  }

  @Override
  public void applyFindViews(DeliveryStopContactModalFragment master, Activity activity) {
    // Searches the activity window's decor view, so ids are matched across the whole activity
    // hierarchy rather than only inside the fragment's own layout.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(DeliveryStopContactModalFragment master, View view) {
    // Each lookup is cast to the field's type. An id missing from the hierarchy leaves the field
    // null, and a view of a different class throws ClassCastException.
    master.deliverySwitchContainer = (FrameLayout) view.findViewById(R.id.deliveryStopContactModalFragment_deliverySwitchContainer);
    master.nameEditText = (CustomFontEditText) view.findViewById(R.id.deliveryStopContactModalFragment_nameEditText);
    master.phoneEditText = (DeliveryPhoneEditText) view.findViewById(R.id.deliveryStopContactModalFragment_phoneEditText);
    master.noteEditText = (CustomFontEditText) view.findViewById(R.id.deliveryStopContactModalFragment_noteEditText);
    master.phoneImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_phoneImageView);
    master.noteImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_noteImageView);
    master.nameImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_nameImageView);
    master.scrollRoot = (NestedScrollView) view.findViewById(R.id.deliveryStopContactModalFragment_scrollRoot);
    master.contactBookImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_contactBookImageView);
  }

  @Override
  public void inject(final MetaScope<?> scope, final DeliveryStopContactModalFragment master) {
    // The two scope checks are independent. A scope assignable to both scopes sets both fields,
    // and one assignable to neither leaves both untouched.
    if (scope.isAssignable(ChinaAppScope.class))
      master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    if (scope.isAssignable(ClientAppScope.class))
      master.phoneCountryCodeListActivity = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
      // The provider keeps the cast scope and asks its producer afresh on every get(). If the
      // scope is not a ClientAppScope, any existing provider is left unchanged.
      DeliveryStopContactModalFragment.provider = new Provider<DeliveryStopContactModalFragment>() {
        @Override
        public DeliveryStopContactModalFragment get() {
          return s.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends DeliveryStopContactModalFragment> getEntityClass() {
      return DeliveryStopContactModalFragment.class;
    }

    @Override
    public DeliveryStopContactModalFragment getInstance() {
      // Each call creates a new fragment with the no-argument constructor; nothing is cached or
      // shared between calls.
      return new DeliveryStopContactModalFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
