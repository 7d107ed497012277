/*
 * Drives MapsActivity's search page through its views. Text typed in the box fills a list of
 * "网友家乡" entries and place suggestions, the clean button brings back the history, and a picked
 * result is saved through DatabaseOperate. A picked place loads an OpenStreetMap URL into the map
 * WebView, while a hometown entry starts BrowserActivity. Every test assigns controller, and
 * tearDown destroys it and drains the main looper. Helpers idle the looper after each action so
 * that posted replies and clicks have landed before the assertions read the views.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybezo.earthmap3d.activity.BrowserActivity;
import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.earthmap3d.activity.MapsActivity;
import com.cybezo.earthmap3d.bean.SearchListBean;
import com.cybezo.earthmap3d.database.DatabaseOperate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page and the map page in MapsActivity, and the 地图 tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by startSearch or by the map-tab test; tearDown dereferences it, so every test must
     * assign it.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Runs callbacks posted during destroy, so none of them leak into the next test.
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper now; posted UI work does not run until this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity startSearch() {
        controller = Robolectric.buildActivity(MapsActivity.class).setup();
        // Idles after setup so work posted while the page starts, such as filling the history, has
        // run.
        idle();
        return controller.get();
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.fse_loc_edit)).setText(text);
        // The search reply is posted, so the list only shows results after the idle.
        idle();
    }

    private static List<String> shownResults(Activity activity) {
        ListView list = activity.findViewById(R.id.ase_search_list);
        List<String> names = new ArrayList<>();
        // Reads adapter items rather than row views, so the names are counted whether or not the
        // list has been laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SearchListBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Clicks a search result the way the list shows it. */
    private static void clickResult(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.ase_search_list);
        // Builds the row from the adapter and clicks its sch_item_group, because the click is
        // handled by that inner group and not by the ListView's item click.
        list.getAdapter().getView(position, null, list).findViewById(R.id.sch_item_group).performClick();
        idle();
    }

    private static WebView mapView(Activity activity) {
        // Assumes the map layout's first child is a WebView; the cast fails otherwise.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fea_map_layout)).getChildAt(0);
    }

    private static void assertMapAt(Activity activity, String lng, String lat) {
        // mlat comes before mlon, and the fragment is zoom/lat/lng; for lng 120.157321 and lat
        // 30.246168 this gives "?mlat=30.246168&mlon=120.157321#map=15/30.246168/120.157321".
        assertEquals("https://www.openstreetmap.org/?mlat=" + lat + "&mlon=" + lng + "#map=15/" + lat + "/" + lng,
                shadowOf(mapView(activity)).getLastLoadedUrl());
        // The labels show Double.toString of the value, so "116.404000" is expected as
        // "经度：116.404".
        assertEquals("经度：" + Double.parseDouble(lng), ((TextView) activity.findViewById(R.id.fea_txt_longitude)).getText().toString());
        assertEquals("纬度：" + Double.parseDouble(lat), ((TextView) activity.findViewById(R.id.fea_txt_latitude)).getText().toString());
    }

    @Test
    public void typingShowsHometownEntriesThenPlaces_cleanShowsHistory_backLeaves() {
        Activity activity = startSearch();
        View history = activity.findViewById(R.id.ase_record_group);
        ListView results = activity.findViewById(R.id.ase_search_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        EditText box = activity.findViewById(R.id.fse_loc_edit);

        // The text is set without idling, so the search for "西" is still pending when type()
        // queues "西湖" and idles.
        box.setText("西");
        type(activity, "西湖");
        // The hometown entry whose description names 西湖 first, then the places suggested for
        // 西湖; the late reply for 西 is dropped.
        assertEquals(List.of("网友家乡", "西湖风景名胜区", "灵隐寺"), shownResults(activity));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, history.getVisibility());

        box.setText("灵隐");
        // The clean button is pressed with text still in the box, so it must clear the text as
        // well as swap the lists.
        activity.findViewById(R.id.fse_btn_clean).performClick();
        idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.fse_loc_edit)).getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());

        // Nothing found: a tip, and the history stays.
        type(activity, "无此地名");
        // The tip is read from the last toast shown.
        assertEquals("未检索到对应结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, history.getVisibility());

        // Hometown entries show even when no place is suggested.
        type(activity, "宽窄巷子");
        assertEquals(List.of("网友家乡"), shownResults(activity));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, history.getVisibility());

        // The back button on the search page finishes the activity.
        activity.findViewById(R.id.fse_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingPlaceSavesItAndShowsMapThere() {
        Activity activity = startSearch();
        type(activity, "西湖");
        // Position 1 is the first place suggestion, after the single hometown entry at position 0.
        clickResult(activity, 1);

        assertMapAt(activity, "120.157321", "30.246168");
        // The new pick is the first record returned by getAllRecord; the longitude is compared
        // exactly, with delta 0.
        assertEquals("西湖风景名胜区", DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).get(0).getLabel());
        assertEquals(120.157321, DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).get(0).getLongitude(), 0);
    }

    @Test
    public void pickingHometownEntrySavesItAndOpensBrowser() {
        Activity activity = startSearch();
        type(activity, "西湖");
        // Position 0 is the hometown entry, which opens a browser instead of the map.
        clickResult(activity, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://baike.baidu.com/item/西湖", started.getStringExtra("url"));
        // A hometown pick also passes index 2 to BrowserActivity.
        assertEquals(2, started.getIntExtra("index", 0));
        assertEquals("网友家乡", DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).get(0).getLabel());
    }

    @Test
    public void historyShowsPicksNewestFirst_pickingOneShowsMapThere() {
        // The arguments are label, latitude, longitude: 外滩 is later shown at lat 31.243668 and lng
        // 121.501375.
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "天安门", 39.915044, 116.403814);
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "外滩", 31.243668, 121.501375);
        Activity activity = startSearch();

        RecyclerView history = activity.findViewById(R.id.ase_record_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            View item = history.getChildAt(i);
            // A non-zero height on each child and on the list shows the history rows were measured
            // and laid out on the page.
            assertTrue(item.getHeight() > 0);
            labels.add(((TextView) item.findViewById(R.id.rli_item_label)).getText().toString());
        }
        // 外滩 was inserted last and is shown first.
        assertEquals(List.of("外滩", "天安门"), labels);
        assertTrue(history.getHeight() > 0);

        // Clicks the row's rli_item_group, which holds the listener, on the first row, 外滩.
        history.getChildAt(0).findViewById(R.id.rli_item_group).performClick();
        idle();
        assertMapAt(activity, "121.501375", "31.243668");
    }

    @Test
    public void mapTabLoadsMapAtFixedPlaceEachTimeItIsChosen() {
        controller = MainActivityTest.startMain();
        Activity activity = controller.get();
        // nav_btn_tab2 is the map tab; the idle runs the fragment switch and the URL load.
        activity.findViewById(com.cybezo.libsenavigation.R.id.nav_btn_tab2).performClick();
        idle();
        assertMapAt(activity, "116.404000", "39.915000");

        // The user moved the map elsewhere; choosing the tab again shows the target.
        mapView(activity).loadUrl("https://www.openstreetmap.org/#map=5/0/0");
        // Switching to tab1 first makes the next tab2 click a fresh choice.
        activity.findViewById(com.cybezo.libsenavigation.R.id.nav_btn_tab1).performClick();
        activity.findViewById(com.cybezo.libsenavigation.R.id.nav_btn_tab2).performClick();
        idle();
        assertMapAt(activity, "116.404000", "39.915000");
    }
}
