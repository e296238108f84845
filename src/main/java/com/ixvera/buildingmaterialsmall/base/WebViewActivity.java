/*
 * Displays one web page inside the app. getIntentData copies the title and link extras into
 * fields, and initViewsAndEvents then sets the title bar, turns on JavaScript and loads the link,
 * so the two fields must be filled before initViewsAndEvents runs.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.buildingmaterialsmall.R;

/**
 * Shows a web page: the extra "link" is loaded under the title bar, which shows the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    private String mTitle;
    private String mLink;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Both extras are read as strings, and a missing extra leaves its field null.
        mTitle = intent.getStringExtra("title");
        mLink = intent.getStringExtra("link");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(mTitle);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mLink);
    }
}
