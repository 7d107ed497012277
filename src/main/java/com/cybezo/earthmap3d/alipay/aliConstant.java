/*
 * Shared settings for aliPayUtil: the app id, the order, notify and query endpoints, and the
 * notification JSON that is resent on retry.
 */
package com.cybezo.earthmap3d.alipay;

public class aliConstant {
    public static String APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String NOTIFYURL="http://orders.example:8887/AliPayNotify";
    public static final String ALIORDERINFO = "http://orders.example:8887/AliOrderInfo";
    public static final String ALIQUERYURL = "http://orders.example:8887/AliQuery";
    public static String NOTIFYJSON= "";
}
