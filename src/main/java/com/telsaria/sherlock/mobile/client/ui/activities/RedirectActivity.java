/*
 * Shows a page in a WebView, either by loading a URL (with a form-encoded POST when asked) or by
 * rendering supplied HTML. It returns result parameters to the caller once a page whose URL
 * contains job/payment/mirror finishes. The WebViewClient forwards page start and finish to this
 * activity's own onPageStarted and onPageFinished. For the mirror page, jobMirrorPageFinished arms
 * responseRequested and injects script that passes the page body to the HtmlViewer bridge. The
 * bridge parses that body as a JSON string map, sets RESULT_OK with it and closes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.RedirectMethod;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RedirectActivity extends BaseToolbarActivity {

    protected Logger logger;

    protected WebView webView;

    /**
     * Armed by jobMirrorPageFinished and cleared by onPageStarted or by the first accepted bridge
     * call. It is volatile because WebView invokes JavascriptInterface methods off the UI thread.
     */
    private volatile boolean responseRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because loading dereferences webView, which must already be
        // bound and configured by then.
        initRedirectPage();
    }

    @Override
    protected void initViews() {
        // The layout is set before super.initViews and initWebView, since webView comes from this
        // layout and initWebView dereferences it.
        setContentView(R.layout.activty__redirect);
        super.initViews();
        initWebView();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        toolbar.addLeftButton(R.drawable.ic_navigation_close,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Toolbar back button click");
                        finish();
                    }
                });
        toolbar.setTitleTextColor(R.color.individual_primary_text_color);
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    protected void initRedirectPage() {
        RedirectDto redirectInfo = (RedirectDto) getIntent().getSerializableExtra("REDIRECT_INFO");

        // Any url that passes isNotEmpty is loaded and html is then ignored; otherwise the html is
        // rendered.
        if (StringUtils.isNotEmpty(redirectInfo.url)) {
            loadRedirectPage(redirectInfo);
        } else {
            showHtmlPage(redirectInfo);
        }
    }

    protected void loadRedirectPage(RedirectDto redirectInfo) {
        // Only POST builds a body; any other method falls through to a plain loadUrl, which
        // ignores params.
        if (redirectInfo.method == RedirectMethod.POST) {
            // POST requires at least one parameter. Rejecting both null and empty maps also
            // guarantees the trailing-ampersand trim below has a character to remove.
            if (redirectInfo.params == null)
                throw new IllegalStateException("params null");

            if (redirectInfo.params.size() == 0)
                throw new IllegalStateException("params size = 0");

            StringBuilder postData = new StringBuilder();
            // Values are URL-encoded as UTF-8 while keys are appended as they are. For params {a:
            // "1 2", b: "x"} this yields "a=1+2&b=x&" before the trim, with pair order following
            // the map's iteration order.
            for (Map.Entry<String, String> param : redirectInfo.params.entrySet()) {
                try {
                    postData.append(param.getKey()).append("=").append(
                            URLEncoder.encode(param.getValue(), "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported by the platform, so this wrap only satisfies the
                    // checked exception.
                    throw new RuntimeException(e);
                }
            }
            String resultString = postData.toString();
            // remove & at the end
            resultString = resultString.substring(0, resultString.length() - 1);
            webView.postUrl(redirectInfo.url, resultString.getBytes());
        } else
            webView.loadUrl(redirectInfo.url);
    }

    protected void showHtmlPage(RedirectDto redirectInfo) {
        webView.loadDataWithBaseURL("", redirectInfo.html, "text/html", "UTF-8", "");
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        initWebViewSettings(webView.getSettings());

        // The name HtmlViewer must match the window.HtmlViewer call injected by
        // jobMirrorPageFinished.
        webView.addJavascriptInterface(new RedirectJavaScriptInterface(), "HtmlViewer");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                logger.i("onPageStarted() url: " + url);
                RedirectActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                logger.i("onPageFinished() url: " + url);
                // The activity's onPageFinished runs 1000 ms later on the view's message queue.
                // The progress dialog stays up until then, and the mirror body is read one second
                // after the WebView reports completion.
                webView.postDelayed(() -> RedirectActivity.this.onPageFinished(
                        view, url), 1000);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                logger.i("onReceivedSslError()");
                if (getResources().getBoolean(R.bool.debugMode)) {
                    handler.proceed();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hands off to receiveError, which logs the failure, stops loading and can be
                // overridden.
                receiveError(errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse resourceResponse = super.shouldInterceptRequest(view, request);
                // The default response is passed to the overridable hook, which returns it
                // unchanged unless a subclass replaces it.
                return onShouldInterceptRequest(view, request, resourceResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                logger.i("shouldOverrideUrlLoading(): " + url.toString());
                // intent: URIs are parsed into an Intent, and any other non-http(s) URL, such as
                // tel:123, is sent to the system as ACTION_VIEW. Returning true keeps the WebView
                // from loading either one. http and https fall through to the default, so the
                // WebView loads them.
                if ("intent".equalsIgnoreCase(url.getScheme())) {
                    openIntentScheme(url);
                    return true;
                } else if (!URLUtil.isNetworkUrl(url.toString())) {
                    openIntent(new Intent(Intent.ACTION_VIEW, url));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void openIntentScheme(Uri uri) {
        logger.i("openIntentScheme()");
        try {
            // Adding CATEGORY_BROWSABLE and clearing the component and selector means the intent
            // can resolve only through its action, data and categories, not through an explicit
            // target. A parse failure closes the activity.
            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            openIntent(intent);
        } catch (Exception e) {
            logger.e("Failed to start Intent.", e);
            finish();
        }
    }

    private void openIntent(Intent intent) {
        logger.d("openIntent()");
        try {
            // A start failure is logged; the activity closes only when the intent's scheme matches
            // the one checked below, otherwise the page stays open.
            startActivity(intent);
        } catch (Exception e) {
            logger.e("Failed to start Intent.", e);
            if (intent.getScheme().equalsIgnoreCase("alipays")) {
                finish();
            }
        }
    }

    protected void initWebViewSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        // Clearing the flag on every navigation means a bridge call left over from an earlier page
        // is ignored.
        responseRequested = false;
        if (url.contains("job/payment/mirror")) {
            // The mirror page is hidden so its body, which is read as JSON, is never shown;
            // nothing in this class makes the view visible again.
            webView.setVisibility(View.GONE);
        }
        showProgressDialog();
    }

    public void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
        // URLs containing the mirror path trigger result extraction; every other page sets the
        // toolbar title from the document title.
        if (url.contains("job/payment/mirror")) {
            jobMirrorPageFinished();
        } else {
            toolbar.setTitleText(view.getTitle());
        }
    }

    protected void receiveError(int errorCode, String description, String failingUrl) {
        logger.e(description + "(" + errorCode + "), url = " + failingUrl);
        // Loading stops, but the activity stays open.
        webView.stopLoading();
    }

    /**
     * Extension point: returning a non-null response makes the WebView use it instead of fetching
     * the resource itself.
     */
    public WebResourceResponse onShouldInterceptRequest(WebView view, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the activity only when there is
        // no earlier page; either way the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                logger.i("onKeyDown: back");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void jobMirrorPageFinished() {
        // The flag is set before the script runs, so the bridge call the script triggers is
        // accepted.
        responseRequested = true;
        webView.loadUrl("javascript:window.HtmlViewer.getResponseParameter(" +
                "document.getElementsByTagName('body')[0].innerHTML);");
    }

    protected HashMap<String, String> getResponseParamsFromHtml(String body) {
        Gson gson = new Gson();

        Type typeOfHashMap = new TypeToken<HashMap<String, String>>() {
        }.getType();

        // The body must be a JSON object with string values; for example {"status":"ok"} yields a
        // map with status mapped to ok.
        return gson.fromJson(body, typeOfHashMap);
    }

    private class RedirectJavaScriptInterface {
        public RedirectJavaScriptInterface() {
        }

        @JavascriptInterface
        public void getResponseParameter(String htmlBody) {
            // Accepts one call per armed request: the flag is cleared before the result is built,
            // so a repeat call for the same page returns early.
            if (!responseRequested) {
                return;
            }
            responseRequested = false;
            Intent activityResult = new Intent();
            // The parsed map goes back to the caller under REDIRECT_RESPONSE_PARAMS with
            // RESULT_OK.
            activityResult.putExtra("REDIRECT_RESPONSE_PARAMS", getResponseParamsFromHtml(htmlBody));
            setResult(Activity.RESULT_OK, activityResult);
            finish();
        }
    }
}
