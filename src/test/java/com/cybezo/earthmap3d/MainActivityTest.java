/*
 * Checks application start and MainActivity. The application opens its two databases and restores
 * a saved session from preferences into static fields. MainActivity shows a four-tab bottom
 * navigation with its colours, pager and fragments, and shows an exit dialog on back. Because the
 * session is held in statics, tearDown clears the preferences and reruns the application's
 * onCreate so later tests start logged out. startMain is shared with HomeFragmentTest.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.earthmap3d.fragment.EarthFragment;
import com.cybezo.earthmap3d.fragment.HomeFragment;
import com.cybezo.earthmap3d.fragment.ScenicFragment;
import com.cybezo.earthmap3d.fragment.UserFragment;
import com.cybezo.earthmap3d.privacyview.ExitDialog;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.wxpay.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Null when a test, such as the start test, never launches the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // A cold start without a saved session resets the session statics.
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the onCreate that follows reads an empty file.
        app.getSharedPreferences("share_data", 0).edit().clear().commit();
        app.onCreate();
    }

    private MainActivity start() {
        controller = startMain();
        return controller.get();
    }

    /** Starts the launcher screen as on a device, which has the external storage its storage check reads. */
    public static ActivityController<MainActivity> startMain() {
        // Must come before setup, since the external directory has to exist when the activity is
        // created.
        ShadowEnvironment.addExternalDir("external");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work creation posted to the main looper, so views are settled when the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void appStartOpensDatabasesAndRestoresSavedSession() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric created MainApp before the test, so both databases are already open.
        assertTrue(MainApp.sqLiteDatabase.isOpen() && MainApp.sqLiteDatabase.getPath().endsWith("data.db"));
        assertTrue(MainApp.mapDatabase.isOpen() && MainApp.mapDatabase.getPath().endsWith("map.db"));
        // With empty preferences the defaults are logged out.
        assertFalse(MainApp.ISLOGIN);
        assertTrue(MainApp.ISLOGOUT);

        // Every value differs from its default, so each assertion below proves a restore rather
        // than a default.
        SPUtil.put(app, "TOKEN", "token1");
        SPUtil.put(app, "OPENID", "openid1");
        SPUtil.put(app, "ISLOGOUT", false);
        SPUtil.put(app, "ISLOGIN", true);
        SPUtil.put(app, "ISVIP", true);
        SPUtil.put(app, "VIPTYPE", "年度会员");
        SPUtil.put(app, "LOGINTYPE", "wechat");
        SPUtil.put(app, "NICKNAME", "小明");
        SPUtil.put(app, "HEARDERIMAGE", "http://127.0.0.1/a.png");
        // Running onCreate again on the same application reads the preferences and reassigns the
        // statics.
        app.onCreate(); // the next cold start

        // The token, open id, nickname and avatar land in Constant; the login and VIP flags land
        // in MainApp.
        assertEquals("token1", Constant.WXTOKEN);
        assertEquals("openid1", Constant.OPENID);
        assertFalse(MainApp.ISLOGOUT);
        assertTrue(MainApp.ISLOGIN);
        assertTrue(MainApp.ISVIP);
        assertEquals("年度会员", MainApp.VIPTYPE);
        assertEquals("wechat", MainApp.LOGINTYPE);
        assertEquals("小明", Constant.NICK_NAME);
        assertEquals("http://127.0.0.1/a.png", Constant.HEADER_IMAGE);
    }

    @Test
    public void fourTabsHomeFirstAndATapSwitchesTab() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(com.cybezo.libsenavigation.R.id.nav_view_pager);
        // Tab buttons and labels are listed in pager order: index 0 home, 1 map, 2 scenic, 3 user.
        int[] tabs = {com.cybezo.libsenavigation.R.id.nav_btn_tab1, com.cybezo.libsenavigation.R.id.nav_btn_tab2,
                com.cybezo.libsenavigation.R.id.nav_btn_tab3, com.cybezo.libsenavigation.R.id.nav_btn_tab4};
        TextView[] labels = {activity.findViewById(com.cybezo.libsenavigation.R.id.nav_txt_label1),
                activity.findViewById(com.cybezo.libsenavigation.R.id.nav_txt_label2),
                activity.findViewById(com.cybezo.libsenavigation.R.id.nav_txt_label3),
                activity.findViewById(com.cybezo.libsenavigation.R.id.nav_txt_label4)};
        String[] texts = {"首页", "地图", "国内", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], labels[i].getText().toString());
            // The selected label is #fcb69f and every other label is #bfbfbf.
            assertEquals(Color.parseColor(i == 0 ? "#fcb69f" : "#bfbfbf"), labels[i].getCurrentTextColor());
        }
        assertEquals(0, pager.getCurrentItem());
        // The page is identified by the one resumed fragment, not by the pager index alone.
        assertTrue(resumed(activity) instanceof HomeFragment);

        activity.findViewById(tabs[2]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(resumed(activity) instanceof ScenicFragment);
        assertEquals(Color.parseColor("#fcb69f"), labels[2].getCurrentTextColor());
        assertEquals(Color.parseColor("#bfbfbf"), labels[0].getCurrentTextColor());

        // The map page, left on another page, loads the map again when its tab is chosen.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.fea_map_layout)).getChildAt(0);
        webView.loadUrl("about:blank");
        activity.findViewById(tabs[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resumed(activity) instanceof EarthFragment);
        // The reload starts the map URL at latitude 39.915.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.openstreetmap.org/?mlat=39.915"));

        activity.findViewById(tabs[3]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(resumed(activity) instanceof UserFragment);
    }

    @Test
    public void backShowsExitDialogWhoseExitButtonWorksAfterOneSecond() {
        MainActivity activity = start();
        // Only ACTION_DOWN is dispatched, and that alone is enough to show the dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.btn_exit).isEnabled());
        // The stay button closes the dialog and keeps the activity running.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Disabled at 900 ms and enabled at 1000 ms: the delay is one second from when the dialog
        // shows, and it restarts with each new dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(dialog.findViewById(R.id.btn_exit).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dialog.findViewById(R.id.btn_exit).isEnabled());
        // The exit button dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static Fragment resumed(MainActivity activity) {
        // Returns the first fragment reporting isResumed, or null if none does.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }
}
