/*
 * Keeps five permission flags as booleans in one private SharedPreferences file, one fixed key
 * each, and every getter falls back to true for a key never written. Each getter and setter opens
 * the file through getPreferences. Setters use apply(), which updates the in-memory copy at once
 * and writes to disk in the background, so a getter called right after a setter already sees the
 * new value.
 */
package com.cybezo.earthmap3d.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per permission, whether the app may still ask for it. Each state starts true;
 * BaseFragment sets it to false just before the system request.
 */
public class UserSettingUtil {

    /**
     * Renaming the file makes every flag read as true again, because values in the old file are no
     * longer looked up.
     */
    private static final String FILE_NAME = "user_setting";

    /**
     * MODE_PRIVATE limits the file to this app; any Context of the app reaches the same file
     * because the name is fixed.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //存储权限状态
    public static boolean getStorageState(Context context) {
        return getPreferences(context).getBoolean("storage_state", true);
    }

    public static void setStorageState(Context context, boolean state) {
        getPreferences(context).edit().putBoolean("storage_state", state).apply();
    }

    //通讯录权限状态
    public static boolean getContactState(Context context) {
        return getPreferences(context).getBoolean("contact_state", true);
    }

    public static void setContactState(Context context, boolean state) {
        getPreferences(context).edit().putBoolean("contact_state", state).apply();
    }

    //位置权限状态
    public static boolean getLocationState(Context context) {
        return getPreferences(context).getBoolean("location_state", true);
    }

    public static void setLocationState(Context context, boolean state) {
        getPreferences(context).edit().putBoolean("location_state", state).apply();
    }

    //录音权限状态
    public static boolean getRecordState(Context context) {
        return getPreferences(context).getBoolean("record_state", true);
    }

    public static void setRecordState(Context context, boolean state) {
        getPreferences(context).edit().putBoolean("record_state", state).apply();
    }

    //相机权限状态
    public static boolean getCameraState(Context context) {
        return getPreferences(context).getBoolean("camera_state", true);
    }

    public static void setCameraState(Context context, boolean state) {
        getPreferences(context).edit().putBoolean("camera_state", state).apply();
    }
}
