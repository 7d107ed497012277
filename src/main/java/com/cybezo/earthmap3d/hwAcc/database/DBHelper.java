/*
 * Opens the app's local SQLite database under the name and version in DBconstant, and runs
 * CREATE_TABLE the first time the database file is created. HwVipCheckUtil.insertDatabase then
 * writes membership rows into that table.
 */
package com.cybezo.earthmap3d.hwAcc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cybezo.earthmap3d.hwAcc.utils.DBconstant;

public class DBHelper extends SQLiteOpenHelper {
    //用于创建表的SQL语句
    public static String CREATE_TABLE="create table info(viptype varchar(30), starttime varchar(30))";
    private Context myContext=null;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DBconstant.DATABASE_NAME, null, DBconstant.DATABASE_VERSION);
    }
    public DBHelper(Context context){
        super(context, DBconstant.DATABASE_NAME, null, DBconstant.DATABASE_VERSION);
        this.myContext=context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.i("UseDatabase","创建数据库");
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
