package com.cybezo.earthmap3d.wxpay.bean;

/**
 * The reply of WeChat's sns/oauth2/access_token; fields are named as the JSON names them.
 */
public class WeiXinToken {
    private String access_token;
    private String openid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
