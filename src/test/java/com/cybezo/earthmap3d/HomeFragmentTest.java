/*
 * Starts MainActivity through MainActivityTest.startMain and checks the home list and the scenic
 * list: which items carry the VIP lock, where a tap leads, and that a locked tap opens the
 * activation dialog, which leads to the shop. Expected home URLs are read from the same map
 * database rows the list shows. MainApp.ISVIP and hometown_vip are statics that the tests change,
 * so tearDown resets them after destroying the activity.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybezo.earthmap3d.activity.BrowserActivity;
import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.earthmap3d.activity.MapsActivity;
import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.widget.ActivateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The home tab (首页) and the scenic tab (国内) of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The defaults the other tests start from: not a VIP, and hometown items lockable.
        MainApp.ISVIP = false;
        MainApp.hometown_vip = true;
    }

    private MainActivity start() {
        controller = MainActivityTest.startMain();
        return controller.get();
    }

    @Test
    public void homeListFirstFreeRestLockedUntilVip() {
        MainActivity activity = start();
        Map<String, String> urls = new HashMap<>();
        // Maps each description, the text shown in hli_item_content, to its URL, so an item's
        // expected link is found from its visible text.
        try (Cursor cursor = MainApp.mapDatabase.rawQuery("SELECT description, url FROM home", null)) {
            while (cursor.moveToNext()) {
                urls.put(cursor.getString(0), cursor.getString(1));
            }
        }
        RecyclerView list = activity.findViewById(R.id.fho_data_list);
        // One item per home row. Because the map is keyed by description, this count check also
        // needs the descriptions to be distinct.
        assertEquals(urls.size(), list.getAdapter().getItemCount());
        View free = list.findViewHolderForAdapterPosition(0).itemView;
        View locked = list.findViewHolderForAdapterPosition(1).itemView;
        // The free item at position 0 has no flag drawable; the locked item at position 1 has one.
        assertNull(((ImageView) free.findViewById(R.id.hli_vip_flag)).getDrawable());
        assertNotNull(((ImageView) locked.findViewById(R.id.hli_vip_flag)).getDrawable());

        free.findViewById(R.id.hli_item_group).performClick();
        assertBrowser(activity, urls.get(text(free, R.id.hli_item_content)));

        locked.findViewById(R.id.hli_item_group).performClick();
        // With ISVIP false, a locked tap starts nothing and shows the activation dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertActivateDialogOpensShop(activity);

        // ISVIP is read at tap time, so the same already-bound item now opens.
        MainApp.ISVIP = true;
        locked.findViewById(R.id.hli_item_group).performClick();
        assertBrowser(activity, urls.get(text(locked, R.id.hli_item_content)));
    }

    @Test
    public void homeListWithoutHometownVipLocksNothing() {
        // Set before start so the adapter sees it when it binds the rows.
        MainApp.hometown_vip = false;
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.fho_data_list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertNull(((ImageView) second.findViewById(R.id.hli_vip_flag)).getDrawable());
        second.findViewById(R.id.hli_item_group).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSearchOpensMapsAndVipEventHidesAd() {
        MainActivity activity = start();
        activity.findViewById(R.id.fho_btn_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        // The home search opens the map screen with index 0.
        assertEquals(0, intent.getIntExtra("index", -1));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_home).getVisibility());
        // Posting the string "isvip" on the default bus hides the ad container. The check right
        // after the post shows the subscriber has run by the time post returns.
        EventBus.getDefault().post("isvip");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.FL_home).getVisibility());
    }

    @Test
    public void scenicListOnePerTitleNewestFirstFirstFree() {
        MainActivity activity = start();
        // tab3 is the scenic tab. Running the looper lets the pager switch and the list lay out
        // its rows.
        activity.findViewById(com.cybezo.libsenavigation.R.id.nav_btn_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView list = activity.findViewById(R.id.fsc_data_list);
        // seven baidu rows, 西湖 twice (its newer row last)
        assertEquals(6, list.getAdapter().getCount());
        // getChildAt reads laid-out rows, so 0 and 1 are the top two entries.
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("西湖", text(first, R.id.sli_item_title));
        assertTrue(text(first, R.id.sli_item_content).startsWith("西湖全景讲解（新版）"));
        assertEquals("张家界", text(second, R.id.sli_item_title));
        assertNull(((ImageView) first.findViewById(R.id.sli_item_flag)).getDrawable());
        assertNotNull(((ImageView) second.findViewById(R.id.sli_item_flag)).getDrawable());

        first.findViewById(R.id.sli_item_group).performClick();
        assertBrowser(activity, "https://baike.baidu.com/item/西湖");
        second.findViewById(R.id.sli_item_group).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertActivateDialogOpensShop(activity);
        MainApp.ISVIP = true;
        second.findViewById(R.id.sli_item_group).performClick();
        // The link differs from the shown title; it comes from the row's url.
        assertBrowser(activity, "https://baike.baidu.com/item/张家界国家森林公园");
    }

    private static void assertBrowser(MainActivity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // Both lists open the browser with index 2, the index whose scripts BrowserActivityTest
        // checks.
        assertEquals(2, intent.getIntExtra("index", -1));
    }

    private static void assertActivateDialogOpensShop(MainActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivateDialog && dialog.isShowing());
        // The activate button dismisses the dialog and starts ShoppingActivity.
        dialog.findViewById(R.id.adi_btn_activate).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(ShoppingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
