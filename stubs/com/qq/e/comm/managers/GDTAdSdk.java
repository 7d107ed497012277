// Plain stand-in for the Tencent GDT ad SDK (an ad service, not served by any registry): it
// starts nothing and shows no ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void initWithoutStart(Context context, String appId) {
    }
}
