/*
 * Decides whether a membership is still active from its product name and its purchase time in
 * epoch milliseconds. It compares the whole days elapsed with a term of 30, 90 or 365 days, chosen
 * by membership kind.
 */
package com.cybezo.earthmap3d.hwAcc.utils;

import android.util.Log;

public class DateUtil {

    public static Boolean checkVip(String productName, String purchaseTime){
        // A purchaseTime that is not a decimal long throws NumberFormatException here, outside the
        // try block below.
        long payTimeMillis = Long.parseLong(purchaseTime);
        Log.i("viewDataFill","payTimeMillis: " + payTimeMillis);
        //获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        Log.i("viewDataFill","currentTimeMillis: " + currentTimeMillis);
        long diff = currentTimeMillis - payTimeMillis;
        Log.i("viewDataFill","时间差: " + diff);
        try {
            // 计算时间差
            long days = diff / (1000 * 60 * 60 * 24);
            // Example: a diff of 2,700,000,000 ms is 31 days at 86,400,000 ms per day, and the
            // 21,600,000 ms left over gives 6 hours and 0 minutes.
            long hours = (diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
            long minutes = (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

            Log.i("viewDataFill","会员剩余: " + days + "天" + hours + "小时" + minutes + "分");
            // A product name that matches no case leaves pType at -1; no case below handles -1, so
            // the method returns true.
            int pType = -1;
            //定义订阅型商品的类型
            switch (productName){
                case "月度会员":
                    pType = 0;
                    break;
                case "季度会员":
                    pType = 1;
                    break;
                case "年度会员":
                    pType = 2;
                    break;
                case "永久会员":
                    pType = 3;
                    break;
            }

            switch (pType){
                case 0:
                    // The 31-day example returns false for a monthly membership, while the
                    // quarterly (90) and yearly (365) cases still pass it through.
                    if (days >= 30 && minutes>=0){
                        return false;
                    }
                    break;
                case 1:
                    if (days >= 90 && minutes>=0){
                        return false;
                    }
                    break;
                case 2:
                    if (days >= 365 && minutes>=0){
                        return false;
                    }
                    break;
                case 3:
                    return true;
            }

        }catch (Exception e) {
            Log.i("viewDataFill", e.toString());
        }
        // This line is also reached after a caught exception, so anything not ruled expired above
        // counts as active.
        return true;
    }
}
