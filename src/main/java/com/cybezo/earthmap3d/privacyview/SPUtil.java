/*
 * Reads and writes single values in one private preferences file. put chooses the editor method
 * from the value's runtime type and saves with apply. get chooses the reader from the default's
 * type, so a key must be read with a default of the type it was saved as, or SharedPreferences
 * throws ClassCastException.
 */
package com.cybezo.earthmap3d.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session values in one SharedPreferences file. get returns the stored value as the
 * type of the default, so callers cast it to that type.
 */
public class SPUtil {

    //保存数据的文件名
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，按值的类型选择保存方法
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, including Double, is saved as its toString text. A null value
            // throws NullPointerException here.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but a get made right after already sees the new
        // value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型选择读取方法
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default is accepted and gives null when the key is missing. A default of any type
        // not handled above, other than String, throws ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
