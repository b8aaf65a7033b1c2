/*
 * Wires SplashScreenActivity: it names its logger "SplashScreenActivity", takes SharedPreferences
 * from a ChinaAppScope, and takes the WelcomeActivity and MainActivity classes from a
 * ClientAppScope. The two scope checks are independent, so a scope assignable to only one fills
 * only that group. The activity reads prefs in onCreate and the classes in startMainActivity, so
 * it needs both groups filled. The classes come from getEntityClass, so no activity instance is
 * created.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SplashScreenActivity_Metacode implements
	Metacode<SplashScreenActivity>, LogMetacode<SplashScreenActivity>,
           InjectMetacode<SplashScreenActivity> {

	public Class<SplashScreenActivity> getMasterClass() {
		return SplashScreenActivity.class;
	}

	public void applyLogger(SplashScreenActivity master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger)provider.get("SplashScreenActivity");
	}

	public void inject(final MetaScope<?> scope, final SplashScreenActivity master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.welcomeActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.mainActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	/**
	 * The activity has no static fields to inject, so this does nothing.
	 */
	public void injectStatic(final MetaScope<?> scope) {
	}
}
