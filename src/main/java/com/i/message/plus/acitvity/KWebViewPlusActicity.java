/*
 * Full-screen WebView built in code that loads the URL passed in the "name" extra.
 */
package com.i.message.plus.acitvity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the site whose URL FreeSitesFragment puts under the extra "name".
 */
public class KWebViewPlusActicity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout file is used, so the WebView is the whole content view.
        WebView webView = new WebView(this);
        // Links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("name"));
    }
}
