/*
 * Checks ShoppingActivity's product tiles and the payment flow against the local OrderServer. Each
 * tile's text, selection and price label are checked in turn. Two pay attempts follow: with an
 * empty APP_ID the purchase stops with a tip, and with the real APP_ID it ends "支付未完成" with VIP
 * state unchanged. tearDown restores APP_ID and stops and clears the server even when an assertion
 * fails partway.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.alipay.aliConstant;
import com.cybezo.earthmap3d.privacyview.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    /**
     * Captured when the test instance is built, before the test changes the static, so tearDown
     * can put it back.
     */
    private final String appId = aliConstant.APP_ID;
    private ActivityController<ShoppingActivity> controller;

    @After
    public void tearDown() {
        aliConstant.APP_ID = appId;
        // Null-guarded because setup may fail before controller is assigned.
        if (controller != null) controller.pause().stop().destroy();
        OrderServer.stop();
        OrderServer.clear();
    }

    @Test
    public void chosenProductShowsItsPriceAndPaymentEndsUnpaid() {
        OrderServer.start();
        controller = Robolectric.buildActivity(ShoppingActivity.class).setup();
        ShoppingActivity activity = controller.get();
        TextView price = activity.findViewById(R.id.ash_txt_price);
        int[] ids = {R.id.ash_shopp_item1, R.id.ash_shopp_item2, R.id.ash_shopp_item3};
        for (int id : ids) {
            TextView item = activity.findViewById(id);
            // A tile reads kind, a newline, ¥ and a price with optional decimals, for example
            // "月度会员\n¥18".
            assertTrue(item.getText().toString().matches("(月度|季度|年度|永久)会员\n¥\\d+(\\.\\d+)?"));
            item.performClick();
            assertTrue(item.isSelected());
            // After a click the price label must equal the tail of the tile's text, that is, its
            // price.
            assertTrue(item.getText().toString().endsWith(price.getText().toString()));
        }
        // Clicking a later tile deselects the earlier ones, so after the loop only the third tile
        // stays selected.
        assertFalse(activity.findViewById(ids[0]).isSelected());

        // An order server that builds no order string (no app id) stops the purchase with a tip.
        aliConstant.APP_ID = "";
        activity.findViewById(R.id.ash_btn_pay).performClick();
        // waitFor polls until the tip view is found, since the order request returns off the main
        // thread.
        AccountActivityTest.waitFor(() -> AccountActivityTest.find(activity, "获取订单失败，请稍后再试!") != null);
        // Restored before the second attempt so the server builds an order string again.
        aliConstant.APP_ID = appId;
        activity.findViewById(R.id.ash_btn_pay).performClick();
        AccountActivityTest.waitFor(() -> AccountActivityTest.find(activity, "支付未完成") != null);
        assertFalse(MainApp.ISVIP);
        // Neither the in-memory flag nor the saved preference turns true when payment is not
        // completed.
        assertEquals(false, SPUtil.get(activity, "ISVIP", false));

        activity.findViewById(R.id.FL_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
