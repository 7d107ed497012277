// Replacement for the Baidu location SDK's client (not served by any registry). The app uses
// only the privacy consent, which the online SDK needs and nothing here does.
package com.baidu.location;

public class LocationClient {

    /** Nothing to consent to: no location is collected here. */
    public static void setAgreePrivacy(boolean agree) {
    }
}
