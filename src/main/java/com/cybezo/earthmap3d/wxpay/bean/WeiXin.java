package com.cybezo.earthmap3d.wxpay.bean;

/**
 * A WeChat answer posted by WXEntryActivity. type: 1 login, 2 share, 3 pay; code only for login.
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
