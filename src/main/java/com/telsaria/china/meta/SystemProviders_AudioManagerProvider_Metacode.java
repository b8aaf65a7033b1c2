/*
 * Exposes AudioManager to ChinaAppScope through a producer that keeps no cache: each getInstance
 * asks SystemProviders.AudioManagerProvider again, which looks up the Application's audio service.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_AudioManagerProvider_Metacode implements Metacode<SystemProviders.AudioManagerProvider> {

    @Override
    public Class<SystemProviders.AudioManagerProvider> getMasterClass() {
        return SystemProviders.AudioManagerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_media_AudioManager_MetaProducer {


        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.media.AudioManager> getEntityClass() {
            return android.media.AudioManager.class;
        }

        @Override
        public android.media.AudioManager getInstance() {
            // Not cached, so every call repeats the system service lookup through the scope's
            // Application.
            return SystemProviders.AudioManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
