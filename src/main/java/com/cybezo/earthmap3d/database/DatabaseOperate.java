/*
 * Static helpers that read and write tables of a SQLiteDatabase the caller passes in. The record
 * table that DBOpenHelper creates holds history entries, while the home, baidu and vr tables are
 * read into list beans for display. Each reader walks a cursor by column index and closes it. It
 * then reorders the list: reversed so the newest comes first, or shuffled for home. Callers own
 * the database handle and must open it beforehand; no method here closes it.
 */
package com.cybezo.earthmap3d.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.bean.CityListBean;
import com.cybezo.earthmap3d.bean.RecordListBean;
import com.cybezo.earthmap3d.bean.ScenicDataBean;
import com.cybezo.earthmap3d.bean.SearchListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DatabaseOperate {

    /**
     * Writes title into the location column and the coordinates as doubles; the id column fills
     * itself through autoincrement.
     */
    public static void insertRecordData(SQLiteDatabase sqLiteDatabase, String title, double latitude, double longitude) {
        ContentValues values = new ContentValues();
        values.put("location", title);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        sqLiteDatabase.insert("record", null, values);
    }

    /**
     * 读取历史记录
     **/
    public static ArrayList<RecordListBean> getAllRecord(SQLiteDatabase sqLiteDatabase) {
        ArrayList<RecordListBean> list = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.query("record", null, null, null,
                null, null, null);

        while (cursor.moveToNext()) {
            // Column indices follow CREATE_RECORD: 0 id, 1 location, 2 latitude, 3 longitude; the
            // bean receives location, then column 3, then column 2.
            RecordListBean bean = new RecordListBean(cursor.getString(1), cursor.getDouble(3), cursor.getDouble(2));
            list.add(bean);
        }

        cursor.close();

        // The query has no ORDER BY, so reversing puts the last row returned first; rows read in
        // id order come out newest first.
        Collections.reverse(list);
        return list;
    }

    /**
     * 读取网友家乡数据
     **/
    public static List<CityListBean> getAllHomeData(SQLiteDatabase sqLiteDatabase) {
        List<CityListBean> list = new ArrayList<>();

        // DBOpenHelper.onCreate creates only the record table, so the database passed in must
        // already contain home or the query throws an SQLiteException.
        Cursor cursor = sqLiteDatabase.query("home", null, null, null,
                null, null, null);

        while (cursor.moveToNext()) {
            // Columns 1 to 6 are read as text in order, coordinates start at 0.0, and the last
            // argument is the shared MainApp.hometown_vip flag.
            CityListBean bean = new CityListBean(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    0.0, 0.0, MainApp.hometown_vip);
            list.add(bean);
        }

        cursor.close();

        Collections.shuffle(list);   // 每次打开都乱序
        return list;
    }

    /**
     * 读取百度语音讲解数据
     **/
    public static List<ScenicDataBean> getAllBaiduData(SQLiteDatabase sqLiteDatabase) {
        List<ScenicDataBean> list = new ArrayList<>();
        // The subquery keeps only the row with the largest id for each title, so duplicates
        // collapse to their latest entry: rows with id 3 and id 7, both titled A, yield only id 7.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM baidu WHERE id IN" +
                "(SELECT MAX(id) FROM baidu GROUP BY title)", null);

        while (cursor.moveToNext()) {
            // Column 2 is skipped; columns 1 and 3 to 6 fill the bean's text fields.
            ScenicDataBean bean = new ScenicDataBean(cursor.getString(1), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), 0.0, 0.0, MainApp.domestic_vip);
            list.add(bean);
        }

        cursor.close();

        Collections.reverse(list);   // 最新添加的数据在第一条
        return list;
    }

    /**
     * 读取720云全景数据
     **/
    public static List<ScenicDataBean> getAll720yunData(SQLiteDatabase sqLiteDatabase, int limit) {
        List<ScenicDataBean> list = new ArrayList<>();

        // The limit becomes the SQL LIMIT clause, so a limit of 20 returns at most the first 20
        // rows the query yields, and those rows are then reversed.
        Cursor cursor = sqLiteDatabase.query("vr", null, null, null,
                null, null, null, String.valueOf(limit));

        while (cursor.moveToNext()) {
            ScenicDataBean bean = new ScenicDataBean(cursor.getString(1), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), 0.0, 0.0, true);
            list.add(bean);
        }

        cursor.close();

        Collections.reverse(list);
        return list;
    }

    /**
     * 获取网友家乡POI
     **/
    public static List<SearchListBean> getHomePoi(SQLiteDatabase sqLiteDatabase, String s) {
        List<SearchListBean> list = new ArrayList<>();
        // The search text is bound as a parameter inside %…%, so any substring of description
        // matches. An empty s gives %% and matches every non-null description, and a % or _ inside
        // s still acts as a wildcard.
        Cursor cursor = sqLiteDatabase.query("home", null, "description like ?",
                new String[]{"%" + s + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            // Each hit gets type 1 and the fixed label 网友家乡. Only columns 3 and 5 are used; the
            // fourth field is an empty string and both coordinates are 0.0.
            SearchListBean bean = new SearchListBean(1, "网友家乡",
                    cursor.getString(3), "", cursor.getString(5),
                    0.0, 0.0);
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * 删除指定记录
     **/
    public static long deleteRecordItem(SQLiteDatabase sqLiteDatabase, int id) {
        // delete returns the number of rows removed, so 0 means no record had that id; the int
        // widens to the long return type.
        return sqLiteDatabase.delete("record", "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 清空所有记录数据
     **/
    public static long clearRecordData(SQLiteDatabase sqLiteDatabase, int mode) {
        // A null where clause deletes every row in record, and the returned count says how many
        // rows were removed.
        return sqLiteDatabase.delete("record", null, null);
    }

    /**
     * 获取系统时间
     **/
    private static String getNowDate(int mode) {
        // Mode 0 gives month.day and mode 1 adds the four-digit year. Any other mode leaves the
        // pattern null, and SimpleDateFormat then throws NullPointerException.
        String simpleDateFormatStr = null;
        switch (mode) {
            case 0:
                simpleDateFormatStr = "MM.dd";
                break;
            case 1:
                simpleDateFormatStr = "yyyy.MM.dd";
                break;
        }
        // Formats the current time in the device's default locale and time zone.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormatStr);
        return sdf.format(date);
    }

}
