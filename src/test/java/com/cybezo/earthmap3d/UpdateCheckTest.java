/*
 * Checks that MainActivity runs an update check only when the app's CHANNEL meta-data is "huawei".
 * It also checks that an UpdateCallback given HAS_UPGRADE_INFO asks AppUpdateClient for the update
 * dialog with the activity, the info and forceUpdate false. The shadow records each
 * showUpdateDialog call in a static list that the test clears first and reads at the end.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.earthmap3d.hwAcc.utils.UpdateCallback;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * instrumentedPackages makes Robolectric instrument com.huawei.hms.jos, which the shadow needs to
 * take effect on AppUpdateClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateCheckTest.ShadowAppUpdateClient.class, instrumentedPackages = "com.huawei.hms.jos")
public class UpdateCheckTest {

    /** Records the update dialogs asked for; the rest of the client is the stand-in's. */
    @Implements(AppUpdateClient.class)
    public static class ShadowAppUpdateClient {
        /**
         * Static and shared by every shadow instance, so it is cleared at the start of the test.
         */
        static final List<Object[]> dialogs = new ArrayList<>();

        @Implementation
        protected void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            // Arguments are stored in call order: context at index 0, info at 1 and forceUpdate at
            // 2.
            dialogs.add(new Object[]{context, info, forceUpdate});
        }
    }

    @Test
    public void huaweiChannelChecksForUpdatesAndAnUpdateAsksForTheDialog() {
        ShadowAppUpdateClient.dialogs.clear();
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.startMain().pause().stop().destroy();
        // With the default channel no UpdateCallback log appears, so no check ran.
        assertTrue(ShadowLog.getLogsForTag("UpdateCallback").isEmpty());

        // Changes the installed package's meta-data in place, so the next MainActivity start reads
        // CHANNEL as "huawei".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        ActivityController<MainActivity> controller = MainActivityTest.startMain();
        // The first UpdateCallback log is the status of the check, which reports no upgrade info
        // here, so no dialog is asked for.
        assertEquals("check update status: " + UpdateKey.NO_UPGRADE_INFO,
                ShadowLog.getLogsForTag("UpdateCallback").get(0).msg);
        assertTrue(ShadowAppUpdateClient.dialogs.isEmpty());

        ApkUpgradeInfo info = new ApkUpgradeInfo();
        // Calls the callback directly with a status and an info extra, without running a real
        // check.
        new UpdateCallback(controller.get()).onUpdateInfo(new Intent()
                .putExtra(UpdateKey.STATUS, UpdateKey.HAS_UPGRADE_INFO).putExtra(UpdateKey.INFO, info));
        assertEquals(1, ShadowAppUpdateClient.dialogs.size());
        assertSame(controller.get(), ShadowAppUpdateClient.dialogs.get(0)[0]);
        assertSame(info, ShadowAppUpdateClient.dialogs.get(0)[1]);
        assertEquals(false, ShadowAppUpdateClient.dialogs.get(0)[2]);
        controller.pause().stop().destroy();
    }

}
