// Plain stand-in for an ad SDK's constants (an ad service, not served by any registry).
package com.hhw.da;

public class Const {

    /** The device's advertising id (OAID), which the ad SDK would read: none here. */
    public static String oaid_num = "";
}
