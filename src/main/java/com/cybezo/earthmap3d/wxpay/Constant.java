package com.cybezo.earthmap3d.wxpay;

/**
 * WeChat keys and the session values that MainApp restores on start.
 */
public class Constant {
    //微信开放平台AppID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //微信开放平台AppSecret
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    //用户的access_token
    public static String WXTOKEN = "";

    //用户的OpenID
    public static String OPENID = "";

    //用户的昵称
    public static String NICK_NAME = "";

    //用户的头像
    public static String HEADER_IMAGE = "";
}
