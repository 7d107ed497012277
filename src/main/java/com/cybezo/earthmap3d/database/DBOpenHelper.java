/*
 * Opens the app's SQLite database through SQLiteOpenHelper and builds the record table that
 * DatabaseOperate writes and reads; upgrades leave the schema unchanged.
 */
package com.cybezo.earthmap3d.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * Only id has a declared type; location, latitude and longitude have none, so SQLite keeps
     * whatever type each insert supplies.
     */
    public static final String CREATE_RECORD = "create table record (id integer primary key autoincrement,location,"+
            "latitude,longitude)";

    public DBOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
