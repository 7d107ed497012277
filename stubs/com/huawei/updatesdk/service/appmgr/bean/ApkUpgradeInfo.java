// Plain stand-in for the Huawei app store's update description (an app-store service, not
// served by any registry): never filled, as no update is found here.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
