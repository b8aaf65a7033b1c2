/*
 * Wires a LoginActivity: it sets a logger named "LoginActivity" and fills contentLayout,
 * toolbarView and continueButton by id from the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginActivity_Metacode implements Metacode<LoginActivity>, LogMetacode<LoginActivity>, FindViewMetacode<LoginActivity> {

	@Override
	public Class<LoginActivity> getMasterClass() {
		return LoginActivity.class;
	}

	@Override
	public void applyLogger(LoginActivity master, NamedLoggerProvider<?> loggers) {
		// The cast throws ClassCastException if the provider returns something other than a Logger
		// for this name.
		master.logger = (Logger)loggers.get("LoginActivity");
	}

	@Override
	public void applyFindViews(LoginActivity master, Activity activity) {
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(LoginActivity master, View view) {
		// An id missing from the layout leaves its field null; LoginActivity checks only
		// continueButton for null.
		master.contentLayout = (RelativeLayout)view.findViewById(R.id.loginActivity_contentLayout);
		master.toolbarView = (ToolbarView)view.findViewById(R.id.toolbar);
		master.continueButton = (BottomButton)view.findViewById(R.id.loginActivity_continueButton);
	}

}
