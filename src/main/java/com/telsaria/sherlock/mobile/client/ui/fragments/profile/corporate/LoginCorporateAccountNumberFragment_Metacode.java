/*
 * Wires LoginCorporateAccountNumberFragment to its scope and logger. injectStatic sets the
 * fragment's static provider when the scope is a ClientAppScope. Each provider.get asks the
 * scope's producer, implemented by MetaProducerImpl, which builds a new fragment. applyLogger
 * gives the fragment its named logger.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginCorporateAccountNumberFragment_Metacode
        implements Metacode<LoginCorporateAccountNumberFragment>,
        LogMetacode<LoginCorporateAccountNumberFragment>,
        InjectMetacode<LoginCorporateAccountNumberFragment> {

  @Override
  public Class<LoginCorporateAccountNumberFragment> getMasterClass() {
    return LoginCorporateAccountNumberFragment.class;
  }
  
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer {
    /**
     * The ClientAppScope this producer was created with.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends LoginCorporateAccountNumberFragment> getEntityClass() {
      return LoginCorporateAccountNumberFragment.class;
    }
    
    @Override
    public boolean isImplemented() {
      // Reports that this producer can supply instances.
      return true;
    }

    @Override
    public LoginCorporateAccountNumberFragment getInstance() {
      // Every call constructs a fresh fragment, so newInstance never hands back a shared instance.
      final LoginCorporateAccountNumberFragment inst0 = new LoginCorporateAccountNumberFragment();
      return inst0;
    }
  }
  
  @Override
  public void applyLogger(LoginCorporateAccountNumberFragment master, NamedLoggerProvider<?> provider) {
    //noinspection ResourceType
    master.logger = (Logger) provider.get("LoginCorporateAccountNumberFragment");
  }
  
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {

    // For any scope not assignable to ClientAppScope, the fragment's provider is left unset.
    if (metaScope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl ms = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
      
        LoginCorporateAccountNumberFragment.provider =
                new Provider<LoginCorporateAccountNumberFragment>() {
                    @Override
                    public LoginCorporateAccountNumberFragment get() {
                        // The producer is fetched from the scope on each get rather than held by
                        // the provider.
                        return ms.com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer().getInstance();
                    }
                };
      
    }
  }
  
  @Override
  public void inject(final MetaScope<?> metaScope, final LoginCorporateAccountNumberFragment master) {
  }
}
