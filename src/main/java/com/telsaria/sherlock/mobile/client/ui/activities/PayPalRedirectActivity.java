/*
 * Ends a PayPal redirect: when jobMirrorPageFinished is called, it parses the web view URL's query
 * into a PayPalFeedbackDto and returns it as the PAYPAL_FEEDBACK extra with RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.net.UrlQuerySanitizer;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;

import java.util.UUID;

public class PayPalRedirectActivity extends RedirectActivity {

	protected Logger logger;

	@Override
	protected void jobMirrorPageFinished() {
		logger.i("jobMirrorPageFinished: back with result - OK");
		Intent intent = new Intent();
		intent.putExtra("PAYPAL_FEEDBACK", getFeedBackFromUrlParams(webView.getUrl()));
		setResult(RESULT_OK, intent);
		finish();
	}

	private PayPalFeedbackDto getFeedBackFromUrlParams(String url) {
		UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
		// No parameters are registered on this sanitizer, so unregistered ones must be allowed or
		// every getValue would return null.
		sanitizer.setAllowUnregisteredParamaters(true);
		sanitizer.parseUrl(url);

		PayPalFeedbackDto feedback = new PayPalFeedbackDto();
		feedback.transactionId = UUID.fromString(sanitizer.getValue("id"));
		// parseBoolean gives true only for "true" in any letter case; a missing or different value
		// gives false.
		feedback.success = Boolean.parseBoolean(sanitizer.getValue("success"));
		feedback.token = sanitizer.getValue("token");
		return feedback;
	}
}
