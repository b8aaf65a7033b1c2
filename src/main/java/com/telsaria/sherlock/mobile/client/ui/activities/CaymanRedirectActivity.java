/*
 * Shows a Cayman payment redirect in a WebView, passes the REST client's session cookie to the
 * page, and ends the flow when the payment mirror page loads. loadRedirectPage prepares the
 * cookies and then loads the URL. onPageFinished then decides between finishing the job and
 * setting the toolbar title.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import org.brooth.jeta.inject.Inject;

import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CaymanRedirectActivity extends RedirectActivity {

    @Inject
    protected ClientRestManager clientRestManager;

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.caymanRedirectActivity_title);
    }

    @Override
    protected void loadRedirectPage(RedirectDto redirect) {

        // Cookies are set before loadUrl so the page request can carry the session. A malformed
        // URL is only logged, and no page is loaded.
        try {
            setHttpCookies(new URL(redirect.url).getHost());
            webView.loadUrl(redirect.url);
        } catch (MalformedURLException e) {
            logger.e(e.getMessage());
        }
    }

    private void setHttpCookies(String webUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing first drops cookies left from earlier pages. Only cookies whose name contains
        // JSESSIONID are then copied; for example, value abc becomes JSESSIONID=abc;
        // Domain=<host>.
        cookieManager.removeAllCookies(null);

        List<HttpCookie> cookies = clientRestManager.getCookies();
        if (ArrayUtils.isNotEmpty(cookies)) {
            for (HttpCookie cookie : cookies) {
                if (cookie.getName().contains("JSESSIONID"))
                    cookieManager.setCookie(webUrl, cookie.getName() + "=" + cookie.getValue() + "; Domain=" + webUrl);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
        //cayman redirect url will contain path '/creditCard/cayman/MB/payment/mirror'. We can check it to identify payment mirror page
        if (url.contains("/creditCard/cayman/MB/payment/mirror")) {
            // Hiding the WebView keeps the mirror page off screen before jobMirrorPageFinished
            // runs.
            webView.setVisibility(View.GONE);
            jobMirrorPageFinished();
        } else {
            toolbar.setTitleText(R.string.caymanRedirectActivity_title);
        }
    }
}
