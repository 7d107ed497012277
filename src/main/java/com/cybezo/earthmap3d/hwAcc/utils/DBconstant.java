/*
 * Names the local database file, its schema version, and the single table and two column names
 * that DBHelper uses.
 */
package com.cybezo.earthmap3d.hwAcc.utils;

public class DBconstant {
    public static final String DATABASE_NAME="skyeyemapvip.db";
    //定义版本号
    public static final int DATABASE_VERSION=1;
    //定义表名
    public static final String TABLE_NAME="info";
    //定义字段
    public static final String VIPTYPE="viptype";
    public static final String STARTTIME="starttime";
}
