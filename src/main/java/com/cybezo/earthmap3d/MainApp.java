/*
 * Sets up process-wide state at startup and tracks when the app comes back to the foreground.
 * onCreate opens two SQLite databases, configures two HTTP clients, copies saved login and
 * membership values from preferences into public static fields, sets the dialog style, and
 * pre-initializes the analytics and ad SDKs. Other code reads and writes those static fields
 * directly, so a change lasts only for the process unless it is also saved through SPUtil. A
 * lifecycle callback counts started activities and calls AppUtil.RandomChapin on each return to
 * the foreground.
 */
package com.cybezo.earthmap3d;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.cybezo.earthmap3d.database.DBOpenHelper;
import com.cybezo.earthmap3d.database.MapHelper;
import com.cybezo.earthmap3d.privacyview.AppUtil;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.utils.ScenicPermUtil;
import com.cybezo.earthmap3d.wxpay.Constant;
import com.lzy.okgo.OkGo;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApp extends Application {

    public static boolean domestic_vip = true;
    public static boolean hometown_vip = true;

    public static boolean permission_file = false;
    public static boolean permission_record = false;
    public static boolean permission_location = false;
    public static boolean permission_contact = false;
    public static boolean permission_camera = false;
    public static boolean super_user = false;

    public static SQLiteDatabase sqLiteDatabase, mapDatabase;
    /**
     * These defaults hold only until onCreate replaces them with the stored values.
     */
    public static Boolean ISLOGIN = false;
    public static Boolean ISVIP = false;
    public static Boolean ISLOGOUT = true;

    public static String VIPTYPE = "";
    public static String LOGINTYPE = "";

    private ActivityLifecycleCallbacksImpl mActivityLifecycleCallbacksImpl;
    // 整个应用程序内只维护一个计数
    private static int activityCounter = 0;
    // Set while an activity stops only to be recreated, as on rotation.
    private static boolean changingConfigurations = false;
    /**
     * onCreate always overwrites this with the value AppUtil reads from app metadata.
     */
    public static String INITCHANNEL = "adtest1202";

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs first because the UMConfigure pre-init below passes INITCHANNEL as its
        // channel.
        INITCHANNEL = AppUtil.getMetaDataFromApp(getApplicationContext());
        ScenicPermUtil.initScenic(getApplicationContext());

        // getWritableDatabase creates the file if needed and opens it, on the main thread during
        // startup.
        DBOpenHelper dbHelper = new DBOpenHelper(getApplicationContext(), "data.db", null, 1);
        MapHelper mapHelper = new MapHelper(getApplicationContext(), "map.db", null, 1);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        mapDatabase = mapHelper.getWritableDatabase();

        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("ansen");
        httpConfig.addCommonField("pf", "android");
        httpConfig.addCommonField("version_code", String.valueOf(BuildConfig.VERSION_CODE));

        HTTPCaller.getInstance().setHttpConfig(httpConfig);

        OkGo.getInstance().init(this);

        // SPUtil.get returns an Object whose type follows the default value. Each cast assumes the
        // stored value has that same type, and a different stored type would throw
        // ClassCastException.
        Constant.WXTOKEN = (String) SPUtil.get(MainApp.this, "TOKEN", "");
        Constant.OPENID = (String) SPUtil.get(MainApp.this, "OPENID", "");
        ISLOGOUT = (Boolean) SPUtil.get(this, "ISLOGOUT", true);
        ISLOGIN = (Boolean) SPUtil.get(this, "ISLOGIN", false);
        ISVIP = (Boolean) SPUtil.get(this, "ISVIP", false);
        VIPTYPE = (String) SPUtil.get(this, "VIPTYPE", "");
        LOGINTYPE = (String) SPUtil.get(this, "LOGINTYPE", "");
        Constant.NICK_NAME = (String) SPUtil.get(this, "NICKNAME", "");
        Constant.HEADER_IMAGE = (String) SPUtil.get(this, "HEARDERIMAGE", "");
        Log.d("Constant", ISVIP + "1332131" + ISLOGIN);

        DialogX.init(this);
        DialogX.globalStyle = new IOSStyle(); // 设置默认全局弹窗UI风格
        DialogX.globalTheme = DialogX.THEME.AUTO;

        // This is registered once per process, so the counter below sees every activity in the
        // app.
        mActivityLifecycleCallbacksImpl = new ActivityLifecycleCallbacksImpl();
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacksImpl);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", INITCHANNEL);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        GDTAdSdk.initWithoutStart(getApplicationContext(), "YOUR_GDT_APP_ID");
    }


    private class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A is showing (count 1). Opening B starts B (2) before A stops (1), so
            // nothing fires. Pressing Home stops B (0), and returning starts B (1), which fires.
            activityCounter++;
            // The count goes from 0 to 1 only when the app returns to the foreground after every
            // activity had stopped, so this runs once per foreground entry, not on each screen
            // change or recreation.
            if (activityCounter == 1 && !changingConfigurations) {
                // The match uses the simple class name, so a class named SplashActivity in any
                // package is skipped.
                if (!activity.getClass().getSimpleName().equals("SplashActivity")) {
                    AppUtil.RandomChapin(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCounter--;
            // The stopping activity sets the flag for the next start. After a rotation it stays
            // true until another activity stops.
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
