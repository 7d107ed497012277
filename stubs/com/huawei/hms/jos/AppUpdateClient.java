// Plain stand-in for the Huawei app store's update client (an app-store service, not served by
// any registry): every check answers, on the main thread, that there is no update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

public class AppUpdateClient {

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent intent = new Intent();
        intent.putExtra(UpdateKey.STATUS, UpdateKey.NO_UPGRADE_INFO);
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(intent));
    }

    /** No update is ever found here, so there is no dialog to show. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
