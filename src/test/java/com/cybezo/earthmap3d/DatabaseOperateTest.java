/*
 * Runs DatabaseOperate's static reads and writes against the two databases MainApp opens when
 * Robolectric creates the application. The record test writes to and reads back the history table.
 * The other tests read preset content and pin exact counts, order and field mapping.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.cybezo.earthmap3d.bean.CityListBean;
import com.cybezo.earthmap3d.bean.RecordListBean;
import com.cybezo.earthmap3d.bean.ScenicDataBean;
import com.cybezo.earthmap3d.bean.SearchListBean;
import com.cybezo.earthmap3d.database.DatabaseOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * DatabaseOperate against the databases MainApp opens: data.db (history) and map.db (filled from assets/map_data.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOperateTest {

    @Test
    public void recordsListNewestFirst_deleteOne_clearAll() {
        // Inserted in this order; getAllRecord returns them newest first.
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "天安门", 39.915044, 116.403814);
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "外滩", 31.243668, 121.501375);
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "鼓浪屿", 24.45115, 118.077478);

        List<RecordListBean> records = DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase);
        assertEquals(List.of("鼓浪屿", "外滩", "天安门"), labels(records));
        // A delta of 0: the coordinates are stored and returned exactly.
        assertEquals(121.501375, records.get(1).getLongitude(), 0);
        assertEquals(31.243668, records.get(1).getLatitude(), 0);

        int id;
        // The row id is looked up directly by location, so deleteRecordItem gets a real key.
        try (Cursor cursor = MainApp.sqLiteDatabase.rawQuery("select id from record where location = ?", new String[]{"外滩"})) {
            cursor.moveToFirst();
            id = cursor.getInt(0);
        }
        // Returns the number of rows deleted: 1 the first time, 0 once the row is gone.
        assertEquals(1, DatabaseOperate.deleteRecordItem(MainApp.sqLiteDatabase, id));
        assertEquals(0, DatabaseOperate.deleteRecordItem(MainApp.sqLiteDatabase, id));
        assertEquals(List.of("鼓浪屿", "天安门"), labels(DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase)));

        // Clearing with 0 removes both remaining rows and reports 2.
        assertEquals(2, DatabaseOperate.clearRecordData(MainApp.sqLiteDatabase, 0));
        assertTrue(DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).isEmpty());
    }

    @Test
    public void homeBaiduAndVrReads() {
        List<CityListBean> home = DatabaseOperate.getAllHomeData(MainApp.mapDatabase);
        // The home table holds eight rows; each bean's URL ends with the place name.
        assertEquals(8, home.size());
        CityListBean chengdu = home.stream().filter(b -> b.getUrl().endsWith("宽窄巷子")).findFirst().get();
        assertTrue(chengdu.getHint().startsWith("成都宽窄巷子"));
        assertEquals("file:///android_asset/placeholder.png", chengdu.getPic());
        // The bean's VIP flag copies MainApp.hometown_vip.
        assertEquals(MainApp.hometown_vip, chengdu.isVip());

        // One entry per title, the newest row of each, newest first.
        List<ScenicDataBean> baidu = DatabaseOperate.getAllBaiduData(MainApp.mapDatabase);
        // Six titles come from seven rows: 西湖 appears twice, and its bean carries the newer row's
        // hint.
        assertEquals(List.of("西湖", "张家界", "九寨沟", "秦始皇兵马俑", "黄山", "故宫博物院"), titles(baidu));
        assertTrue(baidu.get(0).getHint().startsWith("西湖全景讲解（新版）"));

        // At most limit rows, in stored order reversed.
        assertEquals(List.of("布达拉宫", "长城"), titles(DatabaseOperate.getAll720yunData(MainApp.mapDatabase, 2)));
    }

    @Test
    public void hometownSearchMatchesDescriptions() {
        // The keyword is matched against the home descriptions and finds two rows. Each maps to
        // type 1 and the fixed name 网友家乡, with the description in location and the link in url.
        List<SearchListBean> found = DatabaseOperate.getHomePoi(MainApp.mapDatabase, "北京");
        assertEquals(2, found.size());
        assertEquals(1, found.get(0).getType());
        assertEquals("网友家乡", found.get(0).getName());
        assertTrue(found.get(0).getLocation().startsWith("北京故宫"));
        assertEquals("https://baike.baidu.com/item/故宫", found.get(0).getUrl());
        // A keyword holding a quote and an SQL comment finds nothing, so it is matched as text and
        // does not return every row.
        assertTrue(DatabaseOperate.getHomePoi(MainApp.mapDatabase, "' or 1=1 --").isEmpty());
    }

    private static List<String> labels(List<RecordListBean> records) {
        List<String> labels = new ArrayList<>();
        for (RecordListBean record : records) {
            labels.add(record.getLabel());
        }
        return labels;
    }

    private static List<String> titles(List<ScenicDataBean> beans) {
        return beans.stream().map(ScenicDataBean::getTitle).collect(Collectors.toList());
    }
}
