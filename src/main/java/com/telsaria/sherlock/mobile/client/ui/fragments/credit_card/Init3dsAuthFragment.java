/*
 * Loads a 3DS initialisation HTML page into a WebView with JavaScript enabled and reports back
 * once the page has gone quiet. Each intercepted web request restarts a 3000 ms countdown on a
 * handler. When the countdown runs out with no new request, the fragment calls
 * onInit3dsAuthFinished on its parent fragment or, failing that, its activity, passing the
 * InitType it was created with. The HTML and InitType travel in the arguments bundle, so they
 * survive recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;

import java.lang.ref.WeakReference;

import org.brooth.jeta.Provider;

public class Init3dsAuthFragment extends ChinaFragment {

    private static final String INIT_3DS_AUTH_HTML = "INIT_3DS_AUTH_HTML";
    private static final String INIT_TYPE = "INIT_TYPE";

    private static final int MESSAGE_INIT_FINISHED = 100;
    /**
     * Milliseconds of quiet after the last intercepted request before initialisation counts as
     * finished.
     */
    private static final int INIT_FINISHED_DELAY = 3000;

    protected static Provider<Init3dsAuthFragment> provider;

    protected Logger logger;

    protected WebView webView;

    /**
     * Holds the fragment only through a weak reference, so a queued delayed message does not keep
     * a destroyed fragment reachable.
     */
    private final Init3dsHandler finishHandler = new Init3dsHandler(this);

    static {
        // Static injection runs once, when the class is loaded, before any instance is created.
        MetaHelper.injectStatic(Init3dsAuthFragment.class);
    }

    public static Init3dsAuthFragment newInstance(String html,
                                                  InitType initType) {

        Init3dsAuthFragment fragment = new Init3dsAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INIT_3DS_AUTH_HTML, html);
        bundle.putSerializable(INIT_TYPE, initType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__init_3ds_auth, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The countdown starts before any request is made, so a page that fetches nothing still
        // finishes after 3000 ms.
        refreshFinishHandler();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                logger.d("intercept request: " + request.getUrl().toString());
                // Called for each resource the page fetches, on a WebView background thread.
                // Restarting through the handler runs the finish callback on the handler's own
                // looper thread. Returning the super result lets the request load normally.
                refreshFinishHandler();
                return super.shouldInterceptRequest(view, request);
            }
        });

        showHtmlPage();
    }

    @Override
    public void onDestroy() {
        finishHandler.removeMessages(MESSAGE_INIT_FINISHED);
        super.onDestroy();
    }

    protected void showHtmlPage() {
        String html = requireArguments().getString(INIT_3DS_AUTH_HTML);
        // Reads the HTML from the arguments each time, so a repeated call reloads the same page.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    // Restarts the countdown after which 3DS initialization is considered finished
    private void refreshFinishHandler() {
        logger.d("refreshFinishHandler");
        // Removing before sending keeps at most one finish message queued. For example, a start at
        // 0 ms and a request at 2000 ms give a single finish at 5000 ms, not two.
        finishHandler.removeMessages(MESSAGE_INIT_FINISHED);
        finishHandler.sendMessageDelayed(finishHandler.obtainMessage(MESSAGE_INIT_FINISHED), INIT_FINISHED_DELAY);
    }

    private void initFinished() {
        Fragment parent = getParentFragment();
        // Only reached while the fragment is attached: a pending finish message is removed in
        // onDestroy, and the handler skips one that a late web request queued after it.
        FragmentActivity activity = requireActivity();
        Init3dsAuthListener callback = null;
        // The parent fragment is checked first, so when both implement the listener only the
        // parent is told. When neither implements it, the finish is dropped.
        if (parent instanceof Init3dsAuthListener) {
            callback = (Init3dsAuthListener) parent;
        } else if (activity instanceof Init3dsAuthListener) {
            callback = (Init3dsAuthListener) activity;
        }
        if (callback != null) {
            callback.onInit3dsAuthFinished((InitType) requireArguments().getSerializable(INIT_TYPE));
        }
    }

    /**
     * Declared static so it holds no implicit reference to the fragment, only the weak one below.
     */
    static class Init3dsHandler extends Handler {

        private final WeakReference<Init3dsAuthFragment> ref;

        public Init3dsHandler(Init3dsAuthFragment object) {
            ref = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            Init3dsAuthFragment object = ref.get();
            // The fragment may already be collected or detached; then the message is ignored.
            if (object != null && object.isAdded()) {
                object.initFinished();
            }
        }
    }

    public interface Init3dsAuthListener {
        void onInit3dsAuthFinished(InitType initType);
    }

}
