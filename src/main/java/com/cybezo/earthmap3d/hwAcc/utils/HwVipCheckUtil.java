/*
 * Asks the platform in-app purchase client for the purchases this user owns and checks each
 * record's RSA signature. It then uses DateUtil.checkVip on the record's name and purchase time to
 * decide whether the membership is active. An active record is stored in the local info table, and
 * it sets the member flags in MainApp, in the SPUtil preferences and through a sticky EventBus
 * event. An expired record found while MainApp still says member clears those flags and is
 * consumed. All results arrive asynchronously in task listeners.
 */
package com.cybezo.earthmap3d.hwAcc.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.hwAcc.database.DBHelper;
import com.cybezo.earthmap3d.hwAcc.hwConstant;
import com.cybezo.earthmap3d.privacyview.SPUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
    description:  华为会员查询类
*/
public class HwVipCheckUtil {

    /**
     * Both fields are reassigned on every insertDatabase call, so they refer only to the latest
     * insert, whose connection is already closed by then.
     */
    public static DBHelper myHelper;
    public static SQLiteDatabase database;
    public static String Stype;
    public static String Stime = "";


    /**
     * Starts the owned-purchase query for hwConstant.PRICETYPE and returns at once; the listeners
     * below do all the result handling.
     */
    public static void checkHwVip(Activity activity){

        // When no client is available, the method returns with no dialog, event or state change.
        if (Iap.getIapClient(activity)==null){
            return;
        }

        //Create an OwnedPurchasesReq basing on product type for the query request.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();

        ownedPurchasesReq.setPriceType(hwConstant.PRICETYPE);

        //Obtain information about the purchased products.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                //Obtain the result of the purchased product.

                //没有已购商品
                if (result.getInAppPurchaseDataList().size()==0){
                    // An empty list shows the finish tip and returns before WaitDialog.dismiss
                    // runs further down.
                    TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS,1000);
                    return;
                }


                if (result != null && result.getInAppPurchaseDataList() != null) {

                    // The data and signature lists are read by the same index, so they must have
                    // the same length and order.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseDataStr = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        Log.e("getProduct", inAppPurchaseDataStr);
                        // A record whose signature fails to verify, or whose data or signature is
                        // empty, is skipped without changing any state.
                        if (!checkSign(inAppPurchaseDataStr, inAppSignature, hwConstant.PUBLICKEY)) {
                            Log.e("getProduct", "signature verification failed");
                            continue;
                        }
                        // A JSONException from parsing, or from a missing productName or
                        // purchaseTime key, skips only that record and logs nothing.
                        try {
                            //InAppPurchaseData parses the data in InAppPurchaseDataStr.
                            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);


                            // Both branches below act only when the purchase state is 0.
                            int state = inAppPurchaseData.getPurchaseState();
                            String token = inAppPurchaseData.getPurchaseToken();
                            Log.e("getProduct","inAppSignature"+state );
                            JSONObject jsonResult = new JSONObject(inAppPurchaseDataStr);
                            String ctype = jsonResult.getString("productName");
                            Log.e("getProduct","inAppSignature："+ctype );

                            String ctime = jsonResult.getString("purchaseTime");
                            Boolean checkresult = DateUtil.checkVip(ctype,ctime);

                            //会员已过期
                            if (MainApp.ISVIP && state == 0 && !checkresult){
                                // This block runs only when MainApp.ISVIP is true, the state is 0
                                // and checkVip reports expiry. It clears the in-memory and saved
                                // flags before it notifies subscribers.
                                MainApp.ISVIP = false;
                                MainApp.VIPTYPE = "";
                                SPUtil.put(activity,"ISVIP", false);
                                SPUtil.put(activity,"VIPTYPE", "");
                                // The event is sticky, so subscribers that register later still
                                // get the latest state string.
                                EventBus.getDefault().postSticky("intvip");
                                // Consumption runs asynchronously and its result is only logged.
                                consumePurchase(activity, token);
                            }


                            // With several active records, each one inserts its own row, and the
                            // last one processed sets VIPTYPE.
                            if (state == 0 && checkresult){
                                //插入本地数据库，方便程序开局判断是否会员
                                insertDatabase(activity, ctype, ctime);

                                MainApp.ISVIP = true;
                                MainApp.VIPTYPE = ctype;

                                SPUtil.put(activity,"ISVIP", true);
                                SPUtil.put(activity,"VIPTYPE",ctype);
                                EventBus.getDefault().postSticky("isvip");
                                Log.e("getProduct","ISVIP！！"+ SPUtil.get(activity,"ISVIP",false));
                                TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS,1000);
                            }
                        } catch (JSONException e) {

                        }
                    }
                }

                // Dismisses the wait dialog once every record has been handled; the success tip,
                // if any, was shown inside the loop.
                WaitDialog.dismiss();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("getProduct",e.getMessage() );
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    iapApiException.getStatus();
                    iapApiException.getStatusCode();
                }
                // A failed query shows the same finish tip as a successful one.
                TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS,1000);
                WaitDialog.dismiss();
            }
        });
    }



    /**
     * Opens a writable connection through DBHelper, which creates the info table on first use. It
     * inserts one row with the membership name and raw purchase time, then closes the connection.
     * Every call adds a new row, even when the same purchase is checked again.
     */
    public static void insertDatabase(Context context, String viptype, String starttime){
        //打开数据库
        myHelper = null;
        database = null;
        myHelper = new DBHelper(context);
        myHelper.getWritableDatabase();
        if(myHelper==null){
            myHelper=new DBHelper(context);
        }

        //通过实例化后的DBHelper对象调用getWritableDatabase()方法
        database=myHelper.getWritableDatabase();
        //调用insert()方法，插入一条数据到info表中
        //ContentValues类似于Map，底层就是采用Map实现的
        ContentValues values=new ContentValues();
        values.put("viptype", viptype);
        values.put("starttime", starttime);
        // SQLiteDatabase.insert returns -1 rather than throwing when the row cannot be written.
        database.insert(DBconstant.TABLE_NAME,null, values);
        database.close();
    }

    //使用公钥验证签名
    public static boolean checkSign(String data, String sign, String publicKey) {
        // 检查验证签名时使用的参数是否为空。
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            // Empty data, signature or key is reported as a failed verification rather than an
            // error.
            return false;
        }
        // The signature covers the exact UTF-8 bytes of the data string, so the string must be
        // passed exactly as received from the query result.
        try {
            // 使用RSA算法获得密钥工厂的实例。
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key is decoded from Base64 into X.509 encoded bytes, from which the RSA key
            // factory builds the public key.
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            // 生成公钥对象。
            PublicKey publicK = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            // 创建Signature对象，用SHA256WithRSA算法验证数字签名
            Signature signature = Signature.getInstance(hwConstant.SIGN_ALGORITHMS);
            // 初始化签名对象（此处为验证签名）。
            signature.initVerify(publicK);
            // 更新要传入给签名对象的字节包含在指定的字节数组中。
            signature.update(data.getBytes("utf-8"));
            // 最终验证数字签名，并返回验证结果，true表示验证通过，否则验证失败。
            boolean verifyResult = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            return verifyResult;
        } catch (NoSuchAlgorithmException e) {
            // Each checked exception is logged and reported as a failed check; Base64 decoding
            // errors are not among these.
            Log.e("doCheck", "NoSuchAlgorithmException" + e);
            return false;
        } catch (InvalidKeySpecException e) {
            Log.e("doCheck", "InvalidKeySpecException" + e);
            return false;
        } catch (InvalidKeyException e) {
            Log.e("doCheck", "InvalidKeyException" + e);
            return false;
        } catch (SignatureException e) {
            Log.e("doCheck", "SignatureException" + e);
            return false;
        } catch (UnsupportedEncodingException e) {
            Log.e("doCheck", "UnsupportedEncodingException" + e);
            return false;
        }
    }

    // 消费会员
    public static void consumePurchase(Activity mActivity, String consumptionToken){
        // Asks the purchase client to consume the given token; the call returns at once, and the
        // listeners only log success or failure.
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        consumeOwnedPurchaseReq.setPurchaseToken(consumptionToken);
        consumeOwnedPurchaseReq.setDeveloperChallenge("test_consume");
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(mActivity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(result -> {
            // Consume success
            Log.d("IAP", "消耗成功！商品ID: " );
        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                Log.e("IAP", "消耗失败: " + apiException.getStatusCode() + " - " + e.getMessage());
            } else {
                Log.e("IAP", "消耗失败: " + e.getMessage());
            }
        });
    }

}
