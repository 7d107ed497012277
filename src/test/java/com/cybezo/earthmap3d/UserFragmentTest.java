/*
 * Drives the 我的 tab of MainActivity. Each button starts a screen with its extras, and two buttons
 * open the feedback and service dialogs. A session saved in SharedPreferences is restored when the
 * app's onCreate runs again, showing the nickname with "--VIP" and an avatar served by a local
 * HttpServer. EventBus strings then change what the tab shows. tearDown clears the "share_data"
 * preferences and reruns onCreate so the next test starts with no session.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybezo.earthmap3d.activity.AccountActivity;
import com.cybezo.earthmap3d.activity.InventoryActivity;
import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.privacyview.TermActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The user tab (我的) of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private ActivityController<MainActivity> controller;
    /**
     * Only the session test starts a server; tearDown stops it when it is set.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (server != null) {
            server.stop(0);
        }
        // A cold start without a saved session resets the session statics.
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the onCreate just after reads empty preferences.
        app.getSharedPreferences("share_data", 0).edit().clear().commit();
        app.onCreate();
    }

    private MainActivity startOnUserTab() {
        controller = MainActivityTest.startMain();
        // nav_btn_tab4 opens the user tab; idling runs the switch before views are read.
        controller.get().findViewById(com.cybezo.libsenavigation.R.id.nav_btn_tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void buttonsOpenTheirScreensAndDialogs() {
        MainActivity activity = startOnUserTab();
        assertEquals("请先登录", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());

        int[] buttons = {R.id.fus_vip_group, R.id.fus_btn_share, R.id.fus_btn_collect, R.id.fus_btn_pact,
                R.id.fus_btn_privacy, R.id.cd_account};
        // Paired with buttons by index: the first button must open ShoppingActivity with no
        // extras, and so on.
        Intent[] screens = {new Intent(activity, ShoppingActivity.class),
                new Intent(activity, InventoryActivity.class).putExtra("index", 0),
                new Intent(activity, InventoryActivity.class).putExtra("index", 1),
                new Intent(activity, TermActivity.class).putExtra("type", "Term"),
                new Intent(activity, TermActivity.class).putExtra("type", "Privacy"),
                new Intent(activity, AccountActivity.class)};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the intent from its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getComponent(), started.getComponent());
            // Bundle has no value equality, so the extras are compared through their string form;
            // two missing bundles both give "null".
            assertEquals(String.valueOf(screens[i].getExtras()), String.valueOf(started.getExtras()));
        }

        activity.findViewById(R.id.fus_btn_issues).performClick();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("问题反馈", shadowOf(feedback).getTitle().toString());
        assertTrue(shadowOf(feedback).getMessage().toString().contains("feedback@mail.example"));
        // The dialog cannot be cancelled, so only its positive button closes it.
        assertFalse(shadowOf(feedback).isCancelable());
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isShowing());

        activity.findViewById(R.id.fus_btn_service).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        // The service dialog is a plain Dialog with its own layout, so its texts are searched in
        // the decor view tree.
        View root = service.getWindow().getDecorView();
        assertTrue(service.isShowing() && findText(root, "联系客服") != null
                && findText(root, "\n请发送邮件到：service@mail.example\n") != null);
        findText(root, "关闭").performClick();
        assertFalse(service.isShowing());
    }

    @Test
    public void savedSessionShowsAndEventsUpdateIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] png;
        try (InputStream in = app.getAssets().open("placeholder.png")) {
            png = in.readAllBytes(); // 64x64; the default avatar ic_launcher is 48x48
        }
        // Port 0 lets the system pick a free port, which is then read back into the avatar URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        SPUtil.put(app, "ISLOGOUT", false);
        SPUtil.put(app, "ISVIP", true);
        SPUtil.put(app, "NICKNAME", "小明");
        // The key is spelled "HEARDERIMAGE", and the app reads that same key.
        SPUtil.put(app, "HEARDERIMAGE", "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png");
        app.onCreate(); // the next cold start restores the saved session

        MainActivity activity = startOnUserTab();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        ImageView avatar = activity.findViewById(R.id.iv_headerimage);
        // A VIP session adds "--VIP" after the nickname.
        assertEquals("小明--VIP", nickname.getText().toString());
        assertEquals(64, awaitAvatarWidth(avatar));

        EventBus.getDefault().post("intvip");
        // Each assertion follows post() with no idle, so these subscribers run on the posting
        // thread.
        assertEquals("小明", nickname.getText().toString());
        EventBus.getDefault().post("isvip");
        assertEquals("小明--VIP", nickname.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.FL_user).getVisibility());
        EventBus.getDefault().post("islogout");
        assertEquals("请先登录", nickname.getText().toString());
        // After logout the avatar goes back to the ic_launcher resource.
        assertEquals(R.mipmap.ic_launcher, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // A later login stores the new session, then posts "islogin".
        SPUtil.put(app, "NICKNAME", "小红");
        SPUtil.put(app, "ISVIP", false);
        EventBus.getDefault().post("islogin");
        assertEquals("小红", nickname.getText().toString());
        // On "islogin" the in-memory VIP flag follows the stored value.
        assertFalse(MainApp.ISVIP);
        // The avatar URL is still stored, so the login fetches the 64-pixel image again.
        assertEquals(64, awaitAvatarWidth(avatar));
    }

    /** The avatar loads on a background thread and is set on the main looper: waits up to 5 s. */
    private static int awaitAvatarWidth(ImageView avatar) throws InterruptedException {
        // -1 stands for "no bitmap yet" until a BitmapDrawable is set.
        int width = -1;
        for (int i = 0; i < 50 && width != 64; i++) {
            Thread.sleep(100);
            // Idling runs the posted call that sets the image.
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = avatar.getDrawable();
            width = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
        }
        return width;
    }

    /**
     * Depth-first, in child order; returns the first TextView whose whole text equals the
     * argument, or null when none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
