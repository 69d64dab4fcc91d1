/*
 * Adds a horizontal ProgressBar as a child of the WebView and drives it from the page's load
 * progress. The bar is shown while the page loads and is gone at 100.
 */
package com.norvavik.bsdh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top that follows the page load and hides when it
 * is done.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width, is 3 dp high, and is placed at x 0 and y 0 by WebView's
        // own LayoutParams.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        // This client is the bar's only source of updates, so calling setWebChromeClient again
        // elsewhere replaces it and the bar stops moving.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A later load below 100 shows the bar again.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
