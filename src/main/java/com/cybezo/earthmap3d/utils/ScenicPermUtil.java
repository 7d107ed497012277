package com.cybezo.earthmap3d.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cybezo.earthmap3d.MainApp;

/**
 * Reads from the manifest meta-data whether the scenic and home lists lock entries behind VIP;
 * both stay true unless the manifest sets them.
 */
public class ScenicPermUtil {

    public static void initScenic(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            MainApp.domestic_vip = appInfo.metaData.getBoolean("domestic_vip", true);
            MainApp.hometown_vip = appInfo.metaData.getBoolean("hometown_vip", true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
