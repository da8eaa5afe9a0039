/*
 * Shows one web page under a title. Callers use the static open method, which packs a title and an
 * address into an explicit intent; onCreate reads the same two extras to set the toolbar title and
 * load the page in the WebView.
 */
package com.syraren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" extra under the "title" extra in its toolbar.
 */
public class WebViewActivity extends AppCompatActivity {
    Toolbar tool;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tool = findViewById(R.id.tool);
        // A missing "title" extra yields null, which leaves the toolbar without a title.
        tool.setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // Links followed on the page open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The extra keys here must match those read in onCreate. From a context that is not an
     * Activity, startActivity needs FLAG_ACTIVITY_NEW_TASK, which this intent does not set, so
     * callers pass an Activity context.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
