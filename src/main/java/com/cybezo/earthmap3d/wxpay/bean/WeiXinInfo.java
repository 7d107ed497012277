package com.cybezo.earthmap3d.wxpay.bean;

/**
 * The reply of WeChat's sns/userinfo; fields are named as the JSON names them.
 */
public class WeiXinInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
