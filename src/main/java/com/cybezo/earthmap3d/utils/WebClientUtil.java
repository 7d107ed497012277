/*
 * Relays WebView page events to one optional WebClientListener, passing on only the url, the url
 * with the current title, or nothing at all, while the WebView, request and error objects stay
 * here. Each override first runs the WebViewClient default, except shouldOverrideUrlLoading, and
 * does nothing more while no listener is set.
 */
package com.cybezo.earthmap3d.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybezo.earthmap3d.listener.WebClientListener;

/**
 * Hands the WebViewClient callbacks on to the WebClientListener.
 */
public class WebClientUtil extends WebViewClient {

    private Activity activity;
    private WebClientListener listener;

    /**
     * The listener is not taken here, so events that come before setListener is called reach no
     * one.
     */
    public WebClientUtil(Activity activity) {
        this.activity = activity;
    }

    public void setListener(WebClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView itself load the url.
        if (listener != null) {
            listener.shouldOverrideUrlLoading(url);
        }
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (listener != null) {
            listener.onClearHistory(url, view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback covers subresources such as images as well as the main page, as does
        // onReceivedHttpError, so the listener can hear of an error on a page that still loaded.
        super.onReceivedError(view, request, error);
        if (listener != null) {
            listener.onReceivedError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (listener != null) {
            listener.onReceivedHttpError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super cancels the load.
        super.onReceivedSslError(view, handler, error);
        // The listener hears of the SSL error only after the load was cancelled.
        if (listener != null) {
            listener.onReceivedSslError();
        }
    }
}
