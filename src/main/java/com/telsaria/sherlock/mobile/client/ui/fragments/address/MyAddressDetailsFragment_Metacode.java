/*
 * Attaches a MyAddressDetailsFragment to its collaborators. It assigns a named logger and binds
 * each view field by looking up layout ids, either in a given view or in an activity's decor view.
 * When the scope is a client-app scope, it also installs a static provider that builds fragments
 * through that scope's producer. Per-instance injection does nothing, and the nested producer just
 * constructs a new fragment, so each provider call yields a fresh instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressDetailsFragment_Metacode implements Metacode<MyAddressDetailsFragment>,
    LogMetacode<MyAddressDetailsFragment>, FindViewMetacode<MyAddressDetailsFragment>, InjectMetacode<MyAddressDetailsFragment> {
  @Override
  public Class<MyAddressDetailsFragment> getMasterClass() {
    return MyAddressDetailsFragment.class;
  }
  
  @Override
  public void applyLogger(final MyAddressDetailsFragment master, final NamedLoggerProvider<?> provider) {
    // The logger is fetched under the fixed name "MyAddressDetailsFragment" and cast to the app's
    // Logger type; the cast throws at runtime if the provider returns another logger class.
    master.logger = (com.telsaria.china.log.Logger) provider.get("MyAddressDetailsFragment");
  }
  
  @Override
  public void applyFindViews(final MyAddressDetailsFragment master, final Activity activity) {
    // Delegates to the view overload with the window's decor view, so the lookups search the whole
    // window hierarchy rather than only the fragment's own view.
    applyFindViews(master, activity.getWindow().getDecorView());
  }
  
  @Override
  public void applyFindViews(final MyAddressDetailsFragment master, final View view) {
    // Each field gets findViewById plus a cast: an id missing from the searched hierarchy leaves
    // the field null, and a view of another class makes the cast throw, so layout and field types
    // must match.
    master.captionArrowImageView = (AppCompatImageView) view.findViewById(R.id.myAddressDetailsFragment_captionArrowImageView);
    master.nameTextInputLayout = (com.google.android.material.textfield.TextInputLayout) view.findViewById(R.id.myAddressDetailsFragment_nameTextInputLayout);
    master.nameErrorTextView = (android.widget.TextView) view.findViewById(R.id.myAddressDetailsFragment_nameErrorTextView);
    master.globalAddressWarningLayout = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_globalAddressWarningLayout);
    master.nameLayout = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_nameLayout);
    master.nameEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) view.findViewById(R.id.myAddressDetailsFragment_nameEditText);
    master.captionImageView = (AppCompatImageView) view.findViewById(R.id.myAddressDetailsFragment_captionImageView);
    master.captionTextView = (android.widget.TextView) view.findViewById(R.id.myAddressDetailsFragment_captionTextView);
    // nameDivider is declared as a plain View, so no cast is needed.
    master.nameDivider = view.findViewById(R.id.myAddressDetailsFragment_nameDivider);
    master.noteEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) view.findViewById(R.id.myAddressDetailsFragment_noteEditText);
    master.deleteLayout = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_deleteLayout);
    master.nameImageView = (AppCompatImageView) view.findViewById(R.id.myAddressDetailsFragment_nameImageView);
    master.noteImageView = (AppCompatImageView) view.findViewById(R.id.myAddressDetailsFragment_noteImageView);
    master.noteLayout = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_noteLayout);
    master.rootView = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_rootView);
    master.captionLayout = (android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsFragment_captionLayout);
  }
  
  @Override
  public void inject(final MetaScope<?> metaScope, final MyAddressDetailsFragment master) {
  }
  
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
    // Only a scope assignable to ClientAppScope installs the provider; any other scope leaves the
    // fragment's static provider unchanged.
    if (metaScope.isAssignable(ClientAppScope.class)) {
      // This cast depends on the isAssignable check above; the anonymous provider captures s, so
      // every get() goes back to this same scope.
      final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
      MyAddressDetailsFragment.provider = new Provider<MyAddressDetailsFragment>() {
        @Override
        public MyAddressDetailsFragment get() {
          // The producer is asked on every call rather than once, so nothing is cached and each
          // get() returns whatever getInstance builds, which below is a new fragment.
          return s.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }
  
  /**
   * Producer for this fragment type inside ClientAppScope; it stores the scope passed at
   * construction, but getInstance never reads it.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer {
    public ClientAppScope __scope__;
    
    public MetaProducerImpl(final ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    @Override
    public boolean isImplemented() {
      // Always reports true, so the scope treats this producer as available.
      return true;
    }
    
    @Override
    public Class<? extends MyAddressDetailsFragment> getEntityClass() {
      return MyAddressDetailsFragment.class;
    }
    
    @Override
    public MyAddressDetailsFragment getInstance() {
      return new MyAddressDetailsFragment();
    }
  }
}
