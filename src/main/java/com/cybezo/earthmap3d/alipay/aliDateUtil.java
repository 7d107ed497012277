/*
 * Compares the current time with an end timestamp in yyyyMMddHHmmss form. checkVip uses this to
 * decide whether a membership still counts as active, and getTime returns how many seconds have
 * passed since that timestamp. Both format the current time and parse it back, which truncates it
 * to whole seconds. On a parse failure both log the error and return a fallback: false or 0.
 */
package com.cybezo.earthmap3d.alipay;

import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.util.Log;

import java.util.Date;

public class aliDateUtil {
    /**
     * The permanent-membership type returns true before any parsing, so date2 is never read for
     * it.
     */
    public static Boolean checkVip(String viptype,String date2){
        if ("永久会员".equals(viptype)) {
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            // The format-then-parse round trip drops the milliseconds of the current time.
            Date d1 = sdf.parse(sdf.format(System.currentTimeMillis()));  // 当前时间
            Date d2 = sdf2.parse(date2);    // 结束时间
            Log.e("getTime",date2);
            // A positive diff means the end time has already passed.
            long diff = d1.getTime() - d2.getTime();  // 得到两者的毫秒数
            // Example: 2 days and 3 hours after the end time, diff is 183,600,000 ms, giving
            // dayCount 2 and hourCount 3.
            long dayCount = diff / (24 * 60 * 60 * 1000); // 计算差多少天
            long hourCount = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);   // 计算差多少小时
            long minuteCount = diff % (60 * 60 * 1000) / (60 * 1000);   // 计算差多少分钟
            Log.i("viewDataFill","会员剩余: "+dayCount+"天"+hourCount+"小时"+minuteCount+"分");
            // 各会员类型依次落入更长期限的检查
            switch (viptype){
                case "月度会员":
                    if(dayCount>=30&&minuteCount>=0) return false;
                case "季度会员":
                    if(dayCount>=90&&minuteCount>=0) return false;
                case "年度会员":
                    if(dayCount>=365&&minuteCount>=0) return false;
                case "永久会员":
                    return true;
            }
        } catch (Exception e) {
            Log.i("viewDataFill", e.toString());
        }
        // Reached for an unrecognised type and after any parse failure.
        return false;
    }

    /**
     * Returns the seconds elapsed since date2. The result is negative when date2 is in the future
     * and 0 when parsing fails.
     */
    public static long getTime(String date2){
        SimpleDateFormat as = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date1 = as.format(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf2.parse(date2);    // 结束时间
            Log.e("getTime",date2);
            long diff = d1.getTime() - d2.getTime();
            Log.i("viewDataFill",diff+"秒");
            // Integer division truncates toward zero, so a diff of -1500 ms gives -1.
            long SecondC = diff / 1000;
            long dayCount = diff % (24 * 60 * 60 * 1000);
            long hourCount = dayCount % (60 * 60 * 1000);
            long minuteCount = hourCount / (60 * 1000);   // 计算差多少分钟
            return SecondC;
        } catch (Exception e) {
            Log.i("viewDataFill", e.toString());
        }
        return 0;
    }
}
