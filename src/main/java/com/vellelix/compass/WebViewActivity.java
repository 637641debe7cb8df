/*
 * Shows a web page in a full-screen WebView under a toolbar whose up arrow closes the screen.
 * onCreate takes the address and an optional title from the intent extras "url" and "title".
 * Without a url the WebView stays empty, and without a title the activity keeps its default one.
 */
package com.vellelix.compass;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.compat.BaseActivity;

import com.google.android.material.color.MaterialColors;

import viewcompat.InsetsHandler;

public final class WebViewActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.top_app_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.webview);
        // The background follows the theme's colorSurface, and the integer given here is used only
        // when the theme lacks that attribute.
        webView.setBackgroundColor(MaterialColors.getColor(this, R.attr.colorSurface, -10473424));
        InsetsHandler listener = new InsetsHandler(21);
        ViewCompat.setOnApplyWindowInsetsListener(webView, listener);

        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
