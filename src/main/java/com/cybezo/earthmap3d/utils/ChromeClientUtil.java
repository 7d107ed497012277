/*
 * Forwards progress, title and icon callbacks to one optional listener after the default
 * WebChromeClient handling. Events that arrive before setListener is called, or after it is set to
 * null, are dropped.
 */
package com.cybezo.earthmap3d.utils;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cybezo.earthmap3d.listener.WebClientListener;

/**
 * Hands the WebChromeClient callbacks on to the WebClientListener.
 */
public class ChromeClientUtil extends WebChromeClient {

    private WebClientListener listener;

    /**
     * Replaces any earlier listener, so only one receives events.
     */
    public void setListener(WebClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (listener != null) {
            listener.onReceivedIcon(icon);
        }
    }
}
