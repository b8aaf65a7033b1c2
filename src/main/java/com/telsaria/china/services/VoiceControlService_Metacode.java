/*
 * Jeta metacode for VoiceControlService: gives it a logger named "VoiceControlService" and, for a
 * ChinaAppScope scope, fills tts, alertManager, telephonyManager and bus from that scope's
 * producers. These fields are used in start(), stop(), onBind and the callbacks without null
 * checks, so injection must run before them. Static injection does nothing.
 */
package com.telsaria.china.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class VoiceControlService_Metacode implements Metacode<VoiceControlService>,
        LogMetacode<VoiceControlService>,
        InjectMetacode<VoiceControlService> {

    @Override
    public Class<VoiceControlService> getMasterClass() {
        return VoiceControlService.class;
    }

    @Override
    public void applyLogger(VoiceControlService master, NamedLoggerProvider<?> nlp) {
        master.logger = (Logger) nlp.get("VoiceControlService");
    }

    @Override
    public void inject(MetaScope<?> scope, VoiceControlService master) {
        // Any other scope leaves all four fields unset; the cast below depends on this check.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> effectiveScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.tts = effectiveScope.com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer().getInstance();

            master.alertManager = effectiveScope.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();

            master.telephonyManager = effectiveScope.android_telephony_TelephonyManager_ChinaAppScope_MetaProducer().getInstance();

            master.bus = effectiveScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
