/*
 * Holds shared settings for the membership check: the price type and product id for purchase
 * queries, and user profile fields. It also holds the signature algorithm and Base64 public key
 * that HwVipCheckUtil.checkSign uses to verify each purchase record.
 */
package com.cybezo.earthmap3d.hwAcc;

/**
 * Fields that are not final are process-wide mutable statics. PRICETYPE starts at 0 unless
 * assigned, and checkHwVip sends it unchanged.
 */
public class hwConstant {
    //查询商品类型
    public static int PRICETYPE;

    //消费的productID或productId In-App Purchases model
    public static String PRODUCTID="an001";

    //用户的OpenID
    public static String OPENID = "";

    //用户的昵称
    public static String NICK_NAME = "";

    //用户的头像
    public static String HEADER_IMAGE = "";

    //签名算法
    public static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    // RSA 公钥
    public static final String PUBLICKEY = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAj3G8AFE8gmNwOL8hg6nwTdjf2qg1BASRDUIwe0hnUBsmCVTP+vRHa6amQzWAQmS6Saq3cGpwRnOt1CEtLhQoMQgP0hubJhhTDUE8F8iu5eQW8isADs+1AT1TMyjHh2Vu1Rwg2bT8fknf51utJFT03c/c/AJHf3P4LDk/XAG6oZF3TTFlHwV46XHBzqzT16c1opel6T9tCdBNZRHUaweb6ccz6uyPvwnOtDwifBri0EZzbivJwcKXrZdynCOBjOgsSeCedolYQxIzGwc4BQTMHYxYDq+jnGvV8m0IWrQqN5al9dDmambpeCOv3cyFmnsVX/ccCPwAPrDha/nagn9tB45ESAaUfDvKvXcwouvMx9fsR1etIpHOd/RoNG7QXo2wFBMbNb1DAcUF3OhbbshdwtNMbbTmBKuSwl+DrLribRkfHl5lse4JH4icwgpYoomtalTMZu58Ty4+rlX/r50YWF/455IHOOxQE/6QefXX6WxeLAHlK4gXfCmgocu65CaPAgMBAAE=";

    public static final String QUERYURL = "http://pay.example:8887/WeChatQuery";
}
