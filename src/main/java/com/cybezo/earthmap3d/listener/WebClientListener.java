/*
 * Collects page, progress, title, icon and error events from the WebView helpers into one
 * callback. Implementers receive plain values such as a url, title or progress, never the WebView
 * itself.
 */
package com.cybezo.earthmap3d.listener;

import android.graphics.Bitmap;

/**
 * Receives the WebView callbacks handed on by WebClientUtil and ChromeClientUtil.
 */
public interface WebClientListener {
    void onPageStarted(String url);

    void onPageFinished();

    void onReceivedTitle(String title);

    void shouldOverrideUrlLoading(String url);

    void onProgressChanged(int newProgress);

    void onReceivedIcon(Bitmap icon);

    void onClearHistory(String url, String title);

    void onReceivedError();

    void onReceivedHttpError();

    void onReceivedSslError();
}
