/*
 * Drives AccountActivity under Robolectric through its WeChat, Huawei, logout and cancellation
 * paths by clicking real views. It checks results in the tips and dialogs of its window, the
 * static session fields of MainApp and Constant, SPUtil values, the DBHelper database and the
 * result intent. Work off the main thread is awaited with waitFor, which keeps idling the main
 * looper so posted replies land. Network steps use OrderServer, a small HTTPS server or a bare
 * socket on local port 443, and start() records the controller so tearDown can destroy the
 * activity before resetting servers, sticky events and statics.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybezo.earthmap3d.activity.AccountActivity;
import com.cybezo.earthmap3d.hwAcc.database.DBHelper;
import com.cybezo.earthmap3d.hwAcc.utils.HwVipCheckUtil;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.wxapi.WXEntryActivity;
import com.cybezo.earthmap3d.wxpay.Constant;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the latest activity only; tearDown destroys just this one.
     */
    private ActivityController<AccountActivity> controller;

    private AccountActivity start() {
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Static fields can carry into the next test in this JVM, so they are put back to the
        // logged-out state here along with the servers and sticky events.
        if (controller != null) controller.pause().stop().destroy();
        OrderServer.stop();
        OrderServer.clear();
        EventBus.getDefault().removeAllStickyEvents();
        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = true;
        MainApp.ISVIP = false;
        MainApp.LOGINTYPE = "";
        Constant.OPENID = "";
    }

    @Test
    public void weChatWithoutWeChatShowsTipAndPageCanStillBeLeft() {
        AccountActivity activity = start();
        // No WeChat app is installed under Robolectric, so the click only shows the install tip.
        activity.findViewById(R.id.cd_login_wc).performClick();
        idle();
        assertNotNull(find(activity, "请先安装微信"));
        assertTrue(activity.findViewById(R.id.iv_webBack).isEnabled());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Destroyed here because start() overwrites controller and tearDown only reaches the
        // second activity.
        controller.pause().stop().destroy();

        activity = start();
        activity.findViewById(R.id.cd_login_wc).performClick();
        // Back pressed with no idle in between still finishes the activity.
        activity.findViewById(R.id.iv_webBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatLoginAnswerReachesTokenRequest() throws Exception {
        try (ServerSocket weixin = new ServerSocket()) {
            weixin.setReuseAddress(true);
            weixin.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443));
            // accept() below waits at most 5 seconds and then throws, failing the test.
            weixin.setSoTimeout(5000);
            // The activity must exist before the reply, since AccountActivity handles the posted
            // WeiXin event.
            start();

            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-code-1";
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            String content = "weixin://sendresp", pkg = "com.tencent.mm";
            // The intent carries the reply bundle with the message extras a WeChat launch brings,
            // so handleIntent in onCreate delivers the reply.
            Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                    .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                    .putExtra("_mmessage_content", content)
                    .putExtra("_mmessage_sdkVersion", 1)
                    .putExtra("_mmessage_appPackage", pkg)
                    .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, pkg))
                    .putExtra("_wxapi_command_type", 1);
            // create() alone runs onCreate, which handles the intent; onResp then calls finish().
            Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

            assertTrue(entry.isFinishing());
            // Checked with no looper idle, so the code is stored while the event is posted.
            assertEquals("wx-code-1", SPUtil.get(app, "LOGIN_CODE", ""));
            // Returns once the app connects to local port 443 after getting the code; the
            // connection is closed unanswered.
            weixin.accept().close();
        }
    }

    @Test
    public void huaweiSignInLogsInAndBackHandsNicknameAndAvatar() {
        // Set before start() so the activity sees channel huawei at creation; the Huawei card must
        // then be visible.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        AccountActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cd_login_hw).getVisibility());
        ViewGroup card = activity.findViewById(R.id.cd_login_hw);
        // Counts direct TextView children with text; the card must carry exactly one label.
        int labels = 0;
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof TextView && ((TextView) card.getChildAt(i)).length() > 0) labels++;
        }
        assertEquals(1, labels);

        // Silent sign-in fails, so the sign-in page is asked for; a cancelled one logs nobody in.
        activity.findViewById(R.id.HuaweiIdAuthButton).performClick();
        idle();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult hands the result for this sign-in intent to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertFalse(MainApp.ISLOGIN);
        assertTrue(activity.findViewById(R.id.iv_webBack).isEnabled());

        activity.findViewById(R.id.HuaweiIdAuthButton).performClick();
        idle();
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // As the asserts below show, the first argument ends up as the nickname, the second as the
        // avatar and the fourth as OPENID.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(
                AccountAuthManager.EXTRA_AUTH_ACCOUNT, new AuthAccount("小明", "http://127.0.0.1/a.png", "", "hw-1", "")));
        idle();
        assertTrue(MainApp.ISLOGIN);
        assertEquals("huawei", MainApp.LOGINTYPE);
        assertEquals("hw-1", Constant.OPENID);
        assertEquals("小明", SPUtil.get(app, "NICKNAME", ""));
        assertNotNull(find(activity, "登录成功!"));
        // The VIP query finishes asynchronously, so its done tip is polled for.
        waitFor(() -> find(activity, "查询完毕!") != null);
        assertFalse(MainApp.ISVIP);

        // A second sign-in attempt is refused with the already-logged-in tip.
        activity.findViewById(R.id.HuaweiIdAuthButton).performClick();
        idle();
        assertNotNull(find(activity, "您已登录，无需重复登录"));

        // Back returns RESULT_OK with the signed-in nickname and avatar as extras.
        activity.findViewById(R.id.iv_webBack).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小明", result.getStringExtra("nickname"));
        assertEquals("http://127.0.0.1/a.png", result.getStringExtra("headerimage"));
    }

    @Test
    public void logoutClearsSessionAndVipRows() {
        AccountActivity activity = start();
        // Without a login, logout only shows the not-logged-in tip.
        activity.findViewById(R.id.cd_logout).performClick();
        idle();
        assertNotNull(find(activity, "未登录"));

        // A VIP row is stored first so the check below proves logout deletes the rows in info.
        HwVipCheckUtil.insertDatabase(app, "年度会员", "1");
        loggedIn("wx-1");
        activity.findViewById(R.id.cd_logout).performClick();
        idle();
        assertNotNull(find(activity, "已退出登录!"));
        assertFalse(MainApp.ISLOGIN || MainApp.ISVIP);
        assertEquals(false, SPUtil.get(app, "ISLOGIN", true));
        assertEquals("", SPUtil.get(app, "OPENID", "x"));
        // Sticky, so a screen that registers later still receives it; tearDown clears it.
        assertEquals("islogout", EventBus.getDefault().getStickyEvent(String.class));
        SQLiteDatabase db = new DBHelper(app).getReadableDatabase();
        try (Cursor rows = db.rawQuery("select * from info", null)) {
            assertEquals(0, rows.getCount());
        }
        db.close();
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("nickname"));
    }

    @Test
    public void cancellationAsksOrderServerAndHandlesEachAnswer() throws IOException {
        AccountActivity activity = start();
        activity.findViewById(R.id.cd_cancel).performClick();
        idle();
        assertNotNull(find(activity, "未登录"));

        // With OrderServer up but an empty OPENID, the cancellation ends in the parameter-error
        // tip and the session stays.
        OrderServer.start();
        loggedIn("");
        confirmCancel(activity, "参数错误!");
        assertTrue(MainApp.ISLOGIN);

        // With no server listening, the request fails and the failure tip shows.
        OrderServer.stop();
        loggedIn("wx-2");
        confirmCancel(activity, "注销失败，请稍后再试!");
        assertTrue(MainApp.ISLOGIN);

        // An answer that is no JSON fails the same way.
        HttpsServer busy = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8887), 0);
        busy.setHttpsConfigurator(new HttpsConfigurator(OrderServer.sslContext()));
        // Answers any request under /AccountOut with status 200 and the four bytes of busy, whose
        // length the header states.
        busy.createContext("/AccountOut", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        busy.start();
        confirmCancel(activity, "注销失败，请稍后再试!");
        assertTrue(MainApp.ISLOGIN);
        busy.stop(0);

        OrderServer.start();
        confirmCancel(activity, "注销成功!");
        assertFalse(MainApp.ISLOGIN);
    }

    /**
     * Writes a logged-in VIP session into Constant, SPUtil and MainApp at once, so each flow
     * starts from one consistent logged-in state.
     */
    private void loggedIn(String openId) {
        Constant.OPENID = openId;
        SPUtil.put(app, "OPENID", openId);
        SPUtil.put(app, "ISLOGIN", true);
        MainApp.ISLOGIN = true;
        MainApp.ISLOGOUT = false;
        MainApp.ISVIP = true;
    }

    /** Confirms the cancellation and waits for a new tip with this text. */
    private void confirmCancel(Activity activity, String tip) {
        // A tip with the same text may remain from the last attempt; remembering it makes waitFor
        // demand a newer view, which matters when two attempts in a row fail alike.
        TextView earlier = find(activity, tip);
        activity.findViewById(R.id.cd_cancel).performClick();
        idle();
        assertNotNull(find(activity, "确定注销吗？"));
        find(activity, "确定").performClick();
        waitFor(() -> find(activity, tip) != null && find(activity, tip) != earlier);
    }

    /**
     * Runs every task queued on the main looper up to now; tasks posted later need another call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of 50 ms, about 5 seconds, idling the main looper after each sleep so
        // posted results are handled; the final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The view of the activity's window (DialogX adds its dialogs and tips there) showing this text. */
    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, depth-first, so the most recently added view
            // with the text, such as the newest tip, is found first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
