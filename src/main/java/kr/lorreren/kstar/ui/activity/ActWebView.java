/*
 * Sets up a screen with a title, a close button and a WebView, then loads the URL passed in the
 * launching intent under Defines.INTENT_KEY_URL. A TheStarWebBridge built from this activity and
 * the same WebView is exposed to that page.
 */
package kr.lorreren.kstar.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.bridge.TheStarWebBridge;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;

/**
 * Shows the page given as "Kstar.Load.Url" (the terms pages) with JavaScript on and the app's
 * bridge available to the page as Defines.JAVASCRIP_INTERFACE_NAME.
 */
public class ActWebView extends BaseActivity {

    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already applied the stored language, so the title read through
        // getStringRes comes in that language.
        setContentView(R.layout.activity_webview);

        ((TextView) findViewById(R.id.txtLabel)).setText(getStringRes(R.string.webview_title));
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With any WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The interface is added before loadUrl, because an added interface only becomes visible
        // to scripts from the next page load.
        webView.addJavascriptInterface(new TheStarWebBridge(this, webView), Defines.JAVASCRIP_INTERFACE_NAME);
        webView.loadUrl(getIntent().getStringExtra(Defines.INTENT_KEY_URL));
    }
}
