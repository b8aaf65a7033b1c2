/*
 * Sets up a CreateFavoriteAddressModalFragment from outside the class. It assigns the fragment's
 * logger and binds its four views by resource id. It saves and restores the favouriteAddress field
 * through a Bundle under one fixed key. It also installs the static provider that
 * newInstance-style code uses to build the fragment through the ClientAppScope producer. Only
 * injectStatic does work; the per-instance inject is empty, and the provider is set only when the
 * scope is a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreateFavoriteAddressModalFragment_Metacode implements Metacode<CreateFavoriteAddressModalFragment>, LogMetacode<CreateFavoriteAddressModalFragment>, RetainMetacode<CreateFavoriteAddressModalFragment>, FindViewMetacode<CreateFavoriteAddressModalFragment>, InjectMetacode<CreateFavoriteAddressModalFragment> {
  @Override
  public Class<CreateFavoriteAddressModalFragment> getMasterClass() {
    return CreateFavoriteAddressModalFragment.class;
  }

  @Override
  public void applyLogger(CreateFavoriteAddressModalFragment entity, NamedLoggerProvider<?> loggerLoader) {
    // The name string passed to the loader is the class's simple name, so the fragment's log lines
    // carry that tag.
    entity.logger = (Logger) loggerLoader.get("CreateFavoriteAddressModalFragment");
  }

  @Override
  public void applySaveRetains(CreateFavoriteAddressModalFragment entity, Bundle bundle) {
    // This key must match the one read in applyRestoreRetains exactly, or a restored fragment gets
    // a null favouriteAddress.
    bundle.putSerializable("CreateFavoriteAddressModalFragment_favouriteAddress", entity.favouriteAddress);
  }

  @Override
  public void applyRestoreRetains(CreateFavoriteAddressModalFragment entity, Bundle bundle) {
    // Bundle.getSerializable returns null for a missing key, so a bundle saved without this entry
    // leaves the field null rather than failing the cast.
    entity.favouriteAddress = (FavouriteAddress) bundle.getSerializable("CreateFavoriteAddressModalFragment_favouriteAddress");
  }

  @Override
  public void applyFindViews(CreateFavoriteAddressModalFragment entity, Activity activity) {
    // The Activity overload looks views up from the window's decor view, so all four ids must be
    // in the activity's current view tree.
    View root = activity.getWindow().getDecorView();
    applyFindViews(entity, root);
  }

  @Override
  public void applyFindViews(CreateFavoriteAddressModalFragment entity, View root) {
    // findViewById returns null when the id is not under root, which leaves the field null. A view
    // of another type throws ClassCastException here.
    entity.iconImageView = (ImageView) root.findViewById(R.id.createFavoriteAddressModalFragment_iconImageView);
    entity.editLayout = (TextInputLayout) root.findViewById(R.id.createFavoriteAddressModalFragment_editLayout);
    entity.notesEditText = (CustomFontEditText) root.findViewById(R.id.createFavoriteAddressModalFragment_notesEditText);
    entity.favoriteEditText = (CustomFontEditText) root.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText);
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    // For a scope of any other kind the provider stays unassigned.
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      CreateFavoriteAddressModalFragment.provider = new Provider<CreateFavoriteAddressModalFragment>() {
        public CreateFavoriteAddressModalFragment get() {
          // The provider builds nothing itself; each get() asks the scope's producer for a new
          // instance.
          return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  @Override
  public void inject(final MetaScope<?> scope, final CreateFavoriteAddressModalFragment entity) {
  }

  /**
   * Producer registered with ClientAppScope; the __scope__ it holds is stored but not read by any
   * method shown here.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends CreateFavoriteAddressModalFragment> getEntityClass() {
      return CreateFavoriteAddressModalFragment.class;
    }

    @Override
    public CreateFavoriteAddressModalFragment getInstance() {
      // Each call returns a new fragment, so callers of the provider never share an instance.
      return new CreateFavoriteAddressModalFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
