package com.cybezo.earthmap3d.wxpay.bean;

import java.util.List;

/**
 * The order server's answer to an order query; fields are named as the JSON names them.
 */
public class OrderListBean {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String viptype;
        private String time_end;
        private int isrefund;

        public String getViptype() {
            return viptype;
        }

        public String getTime_end() {
            return time_end;
        }

        public int getIsrefund() {
            return isrefund;
        }
    }
}
