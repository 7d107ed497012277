// Plain stand-in for Huawei in-app purchases (a billing service, not served by any registry):
// its client answers unpaid, see IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
