/*
 * Opens BrowserActivity with the "url" and "index" extras the list pages send, then drives its
 * WebView by calling the clients the activity installed on it, since no page really loads. It
 * checks the scripts injected at page start, at full progress and after page finish for each
 * index, the progress bar, the cover view and the back button.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cybezo.earthmap3d.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * BrowserActivity as the list pages open it: the "url" extra, the hiding scripts of its "index", the progress bar
 * and the back button.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static final String URL = "https://baike.baidu.com/item/西湖";

    private static ActivityController<BrowserActivity> open(int index) {
        // setup runs create, start and resume, so the WebView is attached and its clients are set
        // before any test reads them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", URL).putExtra("index", index);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    private static WebView webView(BrowserActivity activity) {
        // The WebView is the first child of abr_web_group, added at runtime rather than declared
        // in the layout.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.abr_web_group)).getChildAt(0);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensUrl_progressFeedsBar_fullProgressHidesPageParts_backFinishes() {
        ActivityController<BrowserActivity> controller = open(2);
        BrowserActivity activity = controller.get();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        // getLastLoadedUrl records every loadUrl call, javascript: ones included, so later asserts
        // see the scripts as well as the page.
        assertEquals(URL, shadow.getLastLoadedUrl());

        // The page starts: its hiding functions are defined; the progress is shown as it comes.
        shadow.getWebViewClient().onPageStarted(webView, URL, null);
        // For index 2, page start loads a javascript: URL that defines hidePopup; calling it comes
        // later.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:function hidePopup()"));
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.fbr_load_progress)).getProgress());
        // Nothing is evaluated below full progress.
        assertNull(shadow.getLastEvaluatedJavascript());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.fbr_load_progress)).getProgress());
        // At 100 the activity evaluates "hidePopup();".
        assertEquals("hidePopup();", shadow.getLastEvaluatedJavascript());

        // Back while the page-finished work is still pending: the activity ends and the work is dropped.
        shadow.getWebViewClient().onPageFinished(webView, URL);
        // onPageFinished has scheduled delayed work. The back tap comes before it runs, and
        // idle(100) after destroy lets that delay pass; the test passes only if nothing fails when
        // the dropped work's time comes.
        activity.findViewById(R.id.fbr_btn_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
        idle(100);
    }

    @Test
    public void finishedPageGetsTheScriptsOfItsIndexAndLosesItsCover() {
        // The last loadUrl expected after the finish work for each index. For index 2 it is the
        // page URL itself, so no script is loaded after page finish there.
        String[] lastScript = {"javascript:hideQQSearch();", "javascript:hideAd618();", URL};
        for (int index = 0; index <= 2; index++) {
            ActivityController<BrowserActivity> controller = open(index);
            BrowserActivity activity = controller.get();
            WebView webView = webView(activity);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
            // The cover stays visible right after page finish and is gone within 60 ms.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fbr_scenic_bg).getVisibility());
            idle(60);
            assertEquals(lastScript[index], shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.GONE, activity.findViewById(R.id.fbr_scenic_bg).getVisibility());
            // Full progress runs the index 2 scripts only.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals(index == 2 ? "hidePopup();" : null, shadowOf(webView).getLastEvaluatedJavascript());
            // Each index gets its own activity, destroyed before the next one opens.
            controller.pause().stop().destroy();
        }
    }
}
