// Plain stand-in for the Huawei app store's update-check keys (an app-store service, not served
// by any registry).
package com.huawei.updatesdk.service.otaupdate;

public class UpdateKey {

    /** Intent extra: the int status of the check. */
    public static final String STATUS = "status";
    /** Intent extra: the ApkUpgradeInfo of a found update. */
    public static final String INFO = "updatesdk_update_info";
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int NO_UPGRADE_INFO = 3;
}
