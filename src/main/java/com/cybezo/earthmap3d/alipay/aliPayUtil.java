/*
 * Exchanges payment data with the order server over HTTP. getorder posts price, title and trade
 * number and passes the returned order string to a Consumer. notifyServer posts a payment-result
 * JSON and retries every five seconds while the reply is empty. checkVip queries the orders for
 * Constant.OPENID and records VIP state in MainApp.ISVIP, shared preferences and EventBus events.
 * Every network call is asynchronous, so results arrive only through callbacks; getPrice and
 * getOutTradeNo are local formatting helpers.
 */
package com.cybezo.earthmap3d.alipay;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.wxpay.Constant;
import com.cybezo.earthmap3d.wxpay.bean.OrderListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

public class aliPayUtil {

    /**
     * The fields are sent as form parameters of an OkGo POST. The consumer runs only on success
     * with a non-empty body; an empty body shows an error tip instead.
     */
    public static void getorder(String price,String title,String tradeNo,Consumer<String> consumer){
        List<NameValuePair> parm = new ArrayList<>();
        parm.add(new NameValuePair("app_id", aliConstant.APP_ID));
        parm.add(new NameValuePair("price", price));
        parm.add(new NameValuePair("title", title));
        parm.add(new NameValuePair("tradeNo", tradeNo));
        PostRequest request = OkGo.post(aliConstant.ALIORDERINFO);
        request.params("app_id", aliConstant.APP_ID);
        request.params("price", price);
        request.params("title", title);
        request.params("tradeNo", tradeNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body().equals("")){
                    PopTip.show("获取订单失败，请稍后再试!").iconError();

                }else {
                    Log.d("onSuccess", response.body().toString()+";");
                    consumer.accept(response.body());
                }
            }
        });
    }

    /**
     * Posts the JSON and keeps retrying while the server answers with an empty body.
     */
    public static void notifyServer(String json){
        Log.d("notifyServer",json);
        PostRequest request = OkGo.post(aliConstant.NOTIFYURL);
        request.params("json", json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body().equals("")){
                    // 服务器无响应时延迟重试
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyServer(aliConstant.NOTIFYJSON);
                        }
                    },5000);
                }else {
                    Log.d("notifyServer","success");
                }
            }
        });
    }

    /**
     * Uses the order list returned for the current openid to set or clear the VIP flag, then
     * dismisses the waiting dialog.
     */
    public static void checkVip(Context context){
        List<NameValuePair> parm = new ArrayList<>();
        parm.add(new NameValuePair("openid", Constant.OPENID));
        HTTPCaller.getInstance().post(OrderListBean.class, aliConstant.ALIQUERYURL, parm, new RequestDataCallback<OrderListBean>() {
            @Override
            public void dataCallback(OrderListBean orderListBean) {

                super.dataCallback(orderListBean);
                // A null result or zero orders clears the VIP flag in memory and in preferences.
                if (orderListBean==null){
                    MainApp.ISVIP = false;
                    SPUtil.put(context,"ISVIP",false);
                    WaitDialog.dismiss();
                }else {
                    Log.d("getorder", orderListBean.getCount() + "个");
                    if (orderListBean.getCount() == 0) {
                        MainApp.ISVIP = false;
                        SPUtil.put(context,"ISVIP",false);
                        WaitDialog.dismiss();
                    } else {
                        // A record counts if checkVip accepts it and its isrefund is not 2. Every
                        // matching record sets the flag, overwrites VIPTYPE and posts a sticky
                        // event, so VIPTYPE ends up as the last match. If no record matches, ISVIP
                        // keeps its previous value.
                        for (int i = 0; i < orderListBean.getData().size(); i++) {
                            if (aliDateUtil.checkVip(orderListBean.getData().get(i).getViptype(), orderListBean.getData().get(i).getTime_end()) && orderListBean.getData().get(i).getIsrefund() != 2){
                                MainApp.ISVIP = true;
                                SPUtil.put(context,"ISVIP",true);
                                SPUtil.put(context,"VIPTYPE",orderListBean.getData().get(i).getViptype());
                                EventBus.getDefault().postSticky("isvip");
                            }
                        }
                        WaitDialog.dismiss();
                    }
                }
                // Posted after every query response, whether or not the user is VIP.
                EventBus.getDefault().post("islogin");
            }
        });
    }

    /**
     * Example: "12345" gives "123.45" and "1200" gives "12", because a whole result is printed
     * without a decimal part. Non-numeric input returns an empty string.
     */
    public static String getPrice(String price) {
        String rtn = "";
        try {
            double  d=Double.parseDouble(price)/100;
            int i=(int)d;
            if(d==i){
                rtn = String.valueOf(i);
            }else {
                rtn = String.valueOf(d);
            }
            System.out.println(rtn);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * The result is the timestamp in yyyyMMdd-HHmmss form, then an underscore, then length random
     * characters from the 62 letters and digits, for 16 + length characters in all. A length of 0
     * leaves only the timestamp and the underscore.
     */
    public static String getOutTradeNo(int length) {
        CharSequence timeShort=android.text.format.DateFormat.format("yyyyMMdd-HHmmss", new Date());
        StringBuilder sb = new StringBuilder(length);
        String baseString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(baseString.length());
            sb.append(baseString.charAt(number));
        }
        StringBuilder outTradeNo = new StringBuilder();
        outTradeNo.append(timeShort);
        outTradeNo.append("_");
        outTradeNo.append(sb.toString());
        Log.d("getTimeOutTradeNo",outTradeNo.toString());
        return outTradeNo.toString();
    }
}
