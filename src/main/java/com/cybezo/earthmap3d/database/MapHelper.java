/*
 * Creates the app's SQLite database and fills it from a bundled tab-separated asset. When the
 * database is first created, onCreate builds the home, baidu and vr tables. It then reads
 * map_data.txt line by line and maps each line's fields, after the table name, onto that table's
 * column list. onUpgrade changes nothing, so a version change keeps the existing tables and rows.
 */
package com.cybezo.earthmap3d.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MapHelper extends SQLiteOpenHelper {

    /**
     * Column positions are what DatabaseOperate reads by index: 3 is the description that
     * getHomePoi matches, 5 the page url.
     */
    public static final String CREATE_HOME = "create table home (id integer primary key autoincrement,title,city,"+
            "description,pic,url,time)";
    /**
     * getAllBaiduData keeps the row with the largest id for each title.
     */
    public static final String CREATE_BAIDU = "create table baidu (id integer primary key autoincrement,title,type,"+
            "hint,pic,url,time)";
    public static final String CREATE_VR = "create table vr (id integer primary key autoincrement,title,type,"+
            "hint,pic,url,time)";

    /**
     * Insertion order for home lines: field 1 goes to title, and so on up to field 6, which goes
     * to time.
     */
    private static final String[] HOME_COLUMNS = {"title", "city", "description", "pic", "url", "time"};
    /**
     * Used for baidu and vr lines, and for any table name other than home.
     */
    private static final String[] SCENIC_COLUMNS = {"title", "type", "hint", "pic", "url", "time"};

    /**
     * Kept from the constructor only to open the asset.
     */
    private Context context;

    public MapHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so the rows are inserted once.
        db.execSQL(CREATE_HOME);
        db.execSQL(CREATE_BAIDU);
        db.execSQL(CREATE_VR);
        insertMapData(db);
    }

    /**
     * 读取 assets/map_data.txt：每行一条，制表符分隔，第一个字段是表名，# 开头的行是注释
     **/
    private void insertMapData(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("map_data.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                // Any first field other than home gets the scenic columns. An unknown table name
                // therefore still reaches db.insert, which returns -1, and that line is skipped.
                String[] columns = fields[0].equals("home") ? HOME_COLUMNS : SCENIC_COLUMNS;
                ContentValues values = new ContentValues();
                // A line needs at least seven tab-separated fields. Fewer throws
                // ArrayIndexOutOfBoundsException, which the IOException catch does not handle.
                // Extra fields are ignored.
                for (int i = 0; i < columns.length; i++) {
                    values.put(columns[i], fields[i + 1]);
                }
                db.insert(fields[0], null, values);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
