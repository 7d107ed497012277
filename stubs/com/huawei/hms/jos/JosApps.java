// Plain stand-in for the Huawei app store's services (an app-store service, not served by any
// registry): its update client finds no update.
package com.huawei.hms.jos;

import android.content.Context;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
