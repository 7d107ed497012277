// Plain stand-in for an ad SDK (an ad service, not served by any registry): it shows no ad.
package com.hhw.da.core;

import android.app.Activity;

public class DaStar {

    private static final DaStar INSTANCE = new DaStar();

    public static DaStar get() {
        return INSTANCE;
    }

    /** A banner into the container view whose id name is the last argument: none is shown. */
    public void getDaBlsAd(Activity activity, String sizeKey, int size, String containerKey, String containerId) {
    }

    /** An interstitial ad: none is shown. */
    public void getDaCpAd(Activity activity) {
    }
}
