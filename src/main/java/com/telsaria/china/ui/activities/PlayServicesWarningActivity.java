/*
 * Warning screen shown when Google Play Services is needed. The OK button opens the Play Store
 * page for the services package if the device can handle the market link, and shows a toast
 * otherwise. The cancel button is bound by the metacode to onClickCancelButton, which force-closes
 * the app. The logger, uiUtils and okButton are filled by PlayServicesWarningActivity_Metacode.
 */
package com.telsaria.china.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.UiUtils;

public class PlayServicesWarningActivity extends ChinaActivity {


	/**
	 * Bound to the cancel button by PlayServicesWarningActivity_Metacode.applyOnClicks, not by
	 * this class.
	 */
	protected void onClickCancelButton(){
		logger.i("play services warning activity. 'cancel' button click");
		delegator.forceCloseApp();
	}


	protected UiUtils uiUtils;

	protected Logger logger;

	/**
	 * Dereferenced right after setContentView in initViews, so it must already be found from that
	 * layout by then.
	 */
	protected Button okButton;


	@Override
	protected void initViews() {
		super.initViews();
		setContentView(R.layout.activity__play_services_warning);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The check runs in two stages. If the market URI action cannot be handled, a long
				// toast with the resource message appears. If the built intent still has no
				// handler, a short fixed-text toast appears and the screen stays open.
				if(delegator.isIntentActionHandleable("market://details?id=com.google.android.gms")) {
					logger.i("play services warning activity. 'install' button click");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
					if(!delegator.isIntentHandleable(intent)){
						uiUtils.showToast("Can't open Google Play", Toast.LENGTH_SHORT);
						return;
					}
					// The warning screen finishes before the store opens, so pressing back from
					// the store does not return here.
					finish();
					startActivity(intent);
				}else {
					uiUtils.showToast(R.string.playServicesWarningFailMsg, Toast.LENGTH_LONG);
				}
			}
		});
	}
}
