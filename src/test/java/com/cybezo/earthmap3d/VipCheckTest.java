/*
 * Tests the three VIP checks. aliPayUtil.checkVip reads the orders on OrderServer, HwVipCheckUtil
 * verifies signed purchases from IapClient's test purchases, and DateUtil and aliDateUtil decide
 * expiry per membership kind. The test instance can subscribe to EventBus to collect string
 * events. reset runs before and after every test, clearing the server, the purchases, sticky
 * events and the VIP statics so no state carries across tests.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.cybezo.earthmap3d.alipay.aliDateUtil;
import com.cybezo.earthmap3d.alipay.aliPayUtil;
import com.cybezo.earthmap3d.hwAcc.hwConstant;
import com.cybezo.earthmap3d.hwAcc.utils.DateUtil;
import com.cybezo.earthmap3d.hwAcc.utils.HwVipCheckUtil;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.wxpay.Constant;
import com.huawei.hms.iap.IapClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class VipCheckTest {

    /**
     * Milliseconds in a day and in an hour.
     */
    private static final long DAY = 24L * 60 * 60 * 1000, HOUR = 60L * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because events can be added on other threads while the test thread polls the
     * list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    @After
    public void reset() {
        // Unregisters so that a test that subscribed stops receiving events once it is over.
        EventBus.getDefault().unregister(this);
        // Without this, a sticky "isvip" from an earlier test would satisfy getStickyEvent.
        EventBus.getDefault().removeAllStickyEvents();
        OrderServer.stop();
        OrderServer.clear();
        IapClient.setOwnedPurchasesForTest(new ArrayList<>(), new ArrayList<>());
        MainApp.ISVIP = false;
        MainApp.VIPTYPE = "";
        Constant.OPENID = "";
    }

    @Test
    public void aliCheckVipTrustsOnlyAValidStoredOrder() throws Exception {
        EventBus.getDefault().register(this);
        OrderServer.start();
        Constant.OPENID = "ali-1";
        // With no orders for this OPENID the user is not VIP.
        checkVip();
        assertFalse(MainApp.ISVIP);

        // Neither order counts: the 月度 order is 40 days old, past its 30-day term, and the 年度
        // order is recent but has status 2, while only the status 0 order below is accepted.
        OrderServer.addOrder("ali-1", "月度会员", ago(40 * DAY), 0);
        OrderServer.addOrder("ali-1", "年度会员", ago(DAY), 2);
        checkVip();
        assertFalse(MainApp.ISVIP);
        assertNull(EventBus.getDefault().getStickyEvent(String.class));

        // A 季度 order 10 days old with status 0 is within its 90-day term, so VIP is set, saved
        // with its type, and "isvip" is posted sticky.
        OrderServer.addOrder("ali-1", "季度会员", ago(10 * DAY), 0);
        checkVip();
        assertTrue(MainApp.ISVIP);
        assertEquals(true, SPUtil.get(app, "ISVIP", false));
        assertEquals("季度会员", SPUtil.get(app, "VIPTYPE", ""));
        assertEquals("isvip", EventBus.getDefault().getStickyEvent(String.class));
    }

    @Test
    public void hwCheckSkipsPurchasesNotSignedByTheStoreKey() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwVipCheckUtil.checkHwVip(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With no purchases the check ends by showing "查询完毕!".
        assertNotNull(AccountActivityTest.find(activity, "查询完毕!"));
        assertFalse(MainApp.ISVIP);

        // Only the holder of the store's private key can sign a purchase that passes checkSign.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productName\":\"永久会员\",\"purchaseTime\":\"" + System.currentTimeMillis()
                + "\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}";
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("utf-8"));
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        assertTrue(HwVipCheckUtil.checkSign(data, sign, publicKey));
        // A changed payload, an empty signature or the app's own store key each fail for this
        // signature.
        assertFalse(HwVipCheckUtil.checkSign(data.replace("t1", "t2"), sign, publicKey));
        assertFalse(HwVipCheckUtil.checkSign(data, "", publicKey));
        assertFalse(HwVipCheckUtil.checkSign(data, sign, hwConstant.PUBLICKEY));

        // The purchase is signed with the test key and not with the key behind
        // hwConstant.PUBLICKEY, so checkHwVip must skip it: no VIP, no sticky event and no
        // database file.
        IapClient.setOwnedPurchasesForTest(Collections.singletonList(data), Collections.singletonList(sign));
        HwVipCheckUtil.checkHwVip(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainApp.ISVIP);
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
        assertFalse(activity.getDatabasePath("skyeyemapvip.db").exists());
    }

    @Test
    public void expiryRules() {
        long now = System.currentTimeMillis();
        String[] kinds = {"月度会员", "季度会员", "年度会员"};
        int[] terms = {30, 90, 365};
        for (int i = 0; i < kinds.length; i++) {
            // For 月度 (30 days), inTerm is 29.5 days and pastTerm is 30.5 days; the half day keeps
            // both cases clear of the exact boundary.
            long inTerm = (terms[i] - 1) * DAY + 12 * HOUR, pastTerm = terms[i] * DAY + 12 * HOUR;
            // DateUtil takes epoch milliseconds as a string, while aliDateUtil takes a
            // yyyyMMddHHmmss time.
            assertTrue(kinds[i], DateUtil.checkVip(kinds[i], String.valueOf(now - inTerm)));
            assertFalse(kinds[i], DateUtil.checkVip(kinds[i], String.valueOf(now - pastTerm)));
            assertTrue(kinds[i], aliDateUtil.checkVip(kinds[i], ago(inTerm)));
            assertFalse(kinds[i], aliDateUtil.checkVip(kinds[i], ago(pastTerm)));
        }
        // 永久会员 is still valid after 3650 days.
        assertTrue(DateUtil.checkVip("永久会员", String.valueOf(now - 3650 * DAY)));
        assertTrue(aliDateUtil.checkVip("永久会员", ago(3650 * DAY)));
    }

    private void checkVip() throws InterruptedException {
        events.clear();
        // The check finishes off the test thread; the loop polls up to 100 times at 50 ms, idling
        // the main looper, until "islogin" arrives.
        aliPayUtil.checkVip(app);
        for (int i = 0; i < 100 && !events.contains("islogin"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.contains("islogin"));
    }

    private static String ago(long millis) {
        // Formats in local time to the second, the same form passed to addOrder and to
        // aliDateUtil.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - millis));
    }
}
