/*
 * Static helpers that keep no state of their own. The channel lookup reads the CHANNEL meta-data
 * string. The two ad helpers decide when to ask DaStar for an interstitial: on a coin flip, or
 * once per calendar day using a date stored through SPUtil.
 */
package com.cybezo.earthmap3d.privacyview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hhw.da.core.DaStar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Reads the channel from the manifest meta-data and asks the ad SDK for interstitials.
 */
public class AppUtil {

    /**
     * 获取清单文件中的渠道名
     */
    public static String getMetaDataFromApp(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A manifest without a CHANNEL key gives null here, not the empty-string fallback.
            return appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取渠道名
     */
    public static String getChannel(Context context) {
        return getMetaDataFromApp(context);
    }

    /**
     * 回到前台时随机显示插屏广告
     */
    public static void RandomChapin(Activity activity) {
        // About half of all calls request an ad.
        if (new Random().nextBoolean()) {
            DaStar.get().getDaCpAd(activity);
        }
    }

    /**
     * 每天第一次启动时显示插屏广告
     */
    public static void getTodayAd(Activity activity) {
        // The day key is the local date as year, month and day digits. A key that differs from the
        // stored one, or no stored key at all, triggers the ad.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!today.equals(SPUtil.get(activity, "AD_DAY", ""))) {
            // Saved before the ad is requested, so a second call on the same day shows nothing.
            SPUtil.put(activity, "AD_DAY", today);
            DaStar.get().getDaCpAd(activity);
        }
    }
}
