/*
 * Receives the result of a Huawei store update check made for the given activity. When the result
 * intent carries upgrade info, the store's update dialog is shown. Every other outcome is only
 * logged under the UpdateCallback tag, including the store and market error callbacks.
 */
package com.cybezo.earthmap3d.hwAcc.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

import java.io.Serializable;

/*
    description:  华为商店检查更新回调
*/
public class UpdateCallback implements CheckUpdateCallBack {

    private final static String TAG = "UpdateCallback";
    /**
     * Used both to get the update client and to host its dialog.
     */
    private Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        // A missing status extra reads as -1, which is only logged.
        int status = intent.getIntExtra(UpdateKey.STATUS, -1);
        Serializable info = intent.getSerializableExtra(UpdateKey.INFO);
        // Only a newer version carries an ApkUpgradeInfo; the store then shows its own dialog.
        if (info instanceof ApkUpgradeInfo) {
            JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
        } else {
            Log.i(TAG, "check update status: " + status);
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        Log.i(TAG, "market install info");
    }

    @Override
    public void onMarketStoreError(int responseCode) {
        Log.e(TAG, "market store error: " + responseCode);
    }

    @Override
    public void onUpdateStoreError(int responseCode) {
        Log.e(TAG, "update store error: " + responseCode);
    }
}
