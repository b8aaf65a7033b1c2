/*
 * Repair screen that offers to force-close the app or clear its data. The SOFT intent extra picks
 * the soft clear mode, and the MESSAGE extra replaces the explanatory text. Clearing data needs a
 * long press on its button and runs a ClearDataAction through the ActionExecutor. Force close is
 * an ordinary click handled by the delegator. RepairActivity_Metacode fills the buttons and
 * services.
 */
package com.telsaria.china.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.sys.ClearDataAction;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.UiUtils;

public class RepairActivity extends ChinaActivity {

	protected Button forceCloseButton;
	protected Button clearDataButton;

	protected Logger logger;
	protected ActionExecutor actionExecutor;
	protected UiUtils uiUtils;

	/**
	 * Read from the SOFT extra on a fresh launch and defaults to false, for example when the extra
	 * is absent. After recreation it is carried by the metacode's retain save and restore.
	 */
	protected boolean softClearData;


	@Override
	protected void initRetains() {
		super.initRetains();
		softClearData = getIntent().getBooleanExtra("SOFT", false);
	}


	@Override
	@SuppressWarnings("deprecation")
	protected void initViews() {
		super.initViews();
		setContentView(R.layout.activity__repair);

		// Without a MESSAGE extra, the layout's own text stays in place.
		if(getIntent().hasExtra("MESSAGE")){
			TextView clearDataMsgTextView = (TextView)findViewById(R.id.clearDataMsgTextView);
			clearDataMsgTextView.setText(getIntent().getStringExtra("MESSAGE"));
		}

		// Registered through uiUtils as a long click, so a single tap on clear data does nothing.
		uiUtils.setOnLongClickListener(clearDataButton, new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				logger.w("clear data activity. 'clear data' button longClick");
				actionExecutor.execute(new ClearDataAction(softClearData));
				return true;
			}
		});

		forceCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.v("clear data activity. 'force close' button click");
				delegator.forceCloseApp();
			}
		});
	}
}
