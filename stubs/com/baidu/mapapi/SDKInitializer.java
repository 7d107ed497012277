// Replacement for the Baidu map SDK's initializer (not served by any registry). The online SDK
// needs consent, a context and a key; the local place search in search.sug needs none of them.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    /** The place list of search.sug is kept in BD09LL, the one type the app sets. */
    public static void setCoordType(CoordType coordType) {
    }
}
