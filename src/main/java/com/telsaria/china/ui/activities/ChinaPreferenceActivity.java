/*
 * Base preference screen whose constructor runs MetaHelper injection, logger setup and event-bus
 * registration, so the fields are filled before any lifecycle callback. Each lifecycle callback
 * and each setContentView overload calls the superclass first and then the injected delegator.
 * onCreate runs the subclass hooks in a fixed order: initRetains only on a fresh launch, then
 * bindServices, then initViews. updateViews runs on the first onStart after each onCreate.
 * onDestroy unregisters all subscriptions before calling unbindServices.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaPreferenceActivity extends PreferenceActivity {

	/**
	 * Assigned by ChinaPreferenceActivity_Metacode.inject only when the scope is assignable to
	 * ActivityScope; every lifecycle override below calls it without a check.
	 */
	protected ChinaActivityDelegator delegator;
	protected SubscriptionHandler subscriptionHandler;

	/**
	 * Lets onStart call updateViews once per onCreate. A plain stop/start cycle does not refresh
	 * the views again, but a recreated activity starts with this flag false.
	 */
	private boolean mUpdateViewsCalled = false;

	public ChinaPreferenceActivity() {
		MetaHelper.inject(this);
		MetaHelper.inject(this, this);
		MetaHelper.createLoggers(this);
		subscriptionHandler = MetaHelper.registerSubscriber(this);
	}

	@Override
    @SuppressWarnings("WrongConstant")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegator.onCreate(savedInstanceState);
		if(showWhenLocked()){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
		// Skipped when saved state exists, so a subclass must not depend on initRetains to set
		// fields after the activity is recreated.
		if(savedInstanceState == null){
			initRetains();
		}
		bindServices();
		initViews();
		// Cleared after initViews so that the next onStart does the first updateViews with the
		// views already built.
		mUpdateViewsCalled = false;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The delegator gets all three arguments. A layout id comes with a null view and null
		// params, while the View overloads pass 0 as the id.
		delegator.setContentView(layoutResID, null, null);
	}
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		delegator.setContentView(0, view, null);
	}
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		delegator.setContentView(0, view, params);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegator.onSaveInstanceState(outState);
	}

	protected void initRetains(){
    }

	protected void bindServices(){
		//override this method in derived activities
	}

	protected void unbindServices(){
		//override this method in derived activities
	}

	protected void initViews(){
		//override this method in derived activities
	}

	protected void updateViews(){
		//override this method in derived activities
	}

	/**
	 * Can be called from any thread. The Runnable checks isActivityAttached when it actually runs,
	 * so an update posted just before the activity goes away is dropped.
	 */
	protected void updateViewsOnUiThread(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!delegator.isActivityAttached())	return;
				updateViews();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		delegator.onStart();
		if(!mUpdateViewsCalled){
			updateViews();
			mUpdateViewsCalled = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegator.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegator.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		delegator.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		delegator.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegator.onDestroy();
		// Releases the subscriptions registered in the constructor before the subclass unbinds its
		// services.
		subscriptionHandler.unregisterAll();
		unbindServices();
	}

	/**
	 * Comes from a boolean resource by default; subclasses can override this to choose per screen.
	 */
	protected boolean showWhenLocked(){
		return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
	}
}
