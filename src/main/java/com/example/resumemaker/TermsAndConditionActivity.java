/*
 * Shows one of two bundled HTML pages in a WebView, choosing it by the "webTerms" extra.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.atif.resumemaker.R;

public class TermsAndConditionActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        String terms = getIntent().getStringExtra("webTerms");

        webView = findViewById(R.id.webView);
        // Setting a WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Calling equals on the literal handles a missing extra, so a null value loads the policy
        // page.
        if ("terms".equals(terms)) {

            webView.loadUrl("file:///android_asset/terms.html");
        } else {
            webView.loadUrl("file:///android_asset/policy.html");
        }

    }
}
