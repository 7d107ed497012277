/*
 * Runs the account screen: sign-in through WeChat OAuth or Huawei ID, local sign-out, and account
 * deletion on a server. Login results are written both to SharedPreferences through SPUtil and to
 * static flags on MainApp, and Constant.OPENID holds the open id that account deletion sends.
 * WeChat login crosses components: loginWc sends an auth request, a WeiXin event delivered by
 * EventBus carries the code, then getAccessToken and getWeiXinUserInfo chain two HTTP calls.
 * Huawei login tries silent sign-in first and falls back to the sign-in activity, whose result
 * comes back through onActivityResult. While a login is running, canBack and the back icon are
 * disabled, so the screen cannot be left before that login finishes or fails.
 */
package com.cybezo.earthmap3d.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.RequestDataCallback;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.IOSStyle;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.alipay.aliPayUtil;
import com.cybezo.earthmap3d.hwAcc.database.DBHelper;
import com.cybezo.earthmap3d.hwAcc.utils.HwVipCheckUtil;
import com.cybezo.earthmap3d.privacyview.AppUtil;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.wxpay.Constant;
import com.cybezo.earthmap3d.wxpay.bean.WeiXin;
import com.cybezo.earthmap3d.wxpay.bean.WeiXinInfo;
import com.cybezo.earthmap3d.wxpay.bean.WeiXinToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Handles every clickable card and the back icon through one onClick switch keyed on view id.
 */
public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    private CardView cd_login_wc,cd_logout,cd_cancel;
    private IWXAPI wxAPI;
    private ImageView iv_webBack;
    /**
     * Profile from the latest login completed in this activity; feedback hands these to the caller
     * only when both are non-empty, so they start as empty strings rather than null.
     */
    private String NickName="",HeaderImage="",AccessToken="",OpenId="";
    private final static String TAG = "AccountLog";
    private AccountAuthParams mAuthParam;
    private AccountAuthService mAuthService;
    /**
     * Request code for the Huawei sign-in activity; onActivityResult only reacts when this value
     * comes back.
     */
    private final static int REQUEST_CODE_SIGN_IN = 1000;
    /**
     * False from the start of a login until it completes or fails; onKeyDown ignores back and home
     * while it is false.
     */
    private boolean canBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Registration is what lets onEventMainThread receive WeiXin events; onDestroy
        // unregisters, and the two must stay paired.
        EventBus.getDefault().register(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        // 将应用的appId注册到微信
        wxAPI.registerApp(Constant.APP_ID);
        initView();
    }

    private void initView(){
        cd_login_wc=findViewById(R.id.cd_login_wc);
        cd_login_wc.setOnClickListener(this);
        findViewById(R.id.HuaweiIdAuthButton).setOnClickListener(this);
        cd_logout=findViewById(R.id.cd_logout);
        cd_logout.setOnClickListener(this);
        iv_webBack=findViewById(R.id.iv_webBack);
        iv_webBack.setOnClickListener(this);
        cd_cancel=findViewById(R.id.cd_cancel);
        cd_cancel.setOnClickListener(this);
        // The Huawei sign-in card stays visible only when the build channel is exactly "huawei";
        // every other channel hides it.
        if (!AppUtil.getChannel(AccountActivity.this).equals("huawei")){
            findViewById(R.id.cd_login_hw).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_webBack:
                feedback();
                break;
            case R.id.cd_cancel:
                // Deletion sends Constant.OPENID, which a login sets, so it is refused while no
                // one is logged in.
                if (!MainApp.ISLOGIN){
                    PopTip.show("未登录").iconError();
                    return;
                }

                MessageDialog.show("确定注销吗？", "注销账号后，所有购买记录都将会销毁，无法恢复！", "确定", "取消")
                        .setStyle(IOSStyle.style())
                        .setButtonOrientation(LinearLayout.VERTICAL)
                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                // Confirming starts the server request; the cancel button below
                                // does nothing further.
                                cancel();
                                return false;
                            }
                        })
                        .setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {

                                return false;
                            }
                        });

                break;
            case R.id.HuaweiIdAuthButton:
                // A new login is blocked only while logged in and not logged out; logout sets
                // ISLOGIN false and ISLOGOUT true together, so after logout both login buttons
                // work again.
                if (MainApp.ISLOGIN&&!MainApp.ISLOGOUT){
                    PopTip.show("您已登录，无需重复登录").iconWarning();
                    return;
                }

                // Back is disabled before the asynchronous login starts; each login path must
                // re-enable it on success and on failure, or the screen cannot be left.
                canBack = false;
                iv_webBack.setEnabled(false);

                loginHw();
                break;
            case R.id.cd_login_wc:
                if (MainApp.ISLOGIN&&!MainApp.ISLOGOUT){
                    PopTip.show("您已登录，无需重复登录").iconWarning();
                    return;
                }

                canBack = false;
                iv_webBack.setEnabled(false);

                loginWc();
                break;
            case R.id.cd_logout:
                if (!MainApp.ISLOGIN){
                    PopTip.show("未登录").iconError();
                    return;
                }

                // Sign-out is local only: no server call is made, and the success tip is shown
                // right away.
                logout();



                PopTip.show("已退出登录!")
                        .iconSuccess();




                break;
            default:
                break;
        }
    }

    /**
     * Clears every stored login and VIP key, wipes the local VIP table, resets the MainApp flags,
     * and sets an activity result with an empty nickname and header image so the caller can clear
     * its display.
     */
    private void logout(){
        SPUtil.put(this,"LOGIN_CODE","");
        SPUtil.put(this,"TOKEN","");
        SPUtil.put(this,"OPENID","");
        SPUtil.put(this,"NICKNAME","");
        SPUtil.put(this,"HEARDERIMAGE","");
        SPUtil.put(this,"ISLOGIN",false);
        SPUtil.put(this,"ISLOGOUT",true);
        SPUtil.put(this,"ISVIP",false);
        SPUtil.put(this,"VIPTYPE","");
        AccountActivity.deleteTable(this);

        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = true;
        MainApp.ISVIP = false;

        Intent intent = new Intent();
        intent.putExtra("nickname", "");
        intent.putExtra("headerimage", "");
        AccountActivity.this.setResult(RESULT_OK, intent);

        // A sticky post is kept by EventBus after delivery, so a subscriber that registers later
        // still receives "islogout".
        EventBus.getDefault().postSticky("islogout");

    }

    /**
     * Posts the open id to the deletion endpoint and reads a JSON "status" string: "200" and "201"
     * both end in a local logout, "400" and "403" show errors, and any other status shows nothing.
     */
    private void cancel(){
        PostRequest<String> request = OkGo.<String>post("https://pay.example:8887/AccountOut")
                .params("openId", Constant.OPENID);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // An empty body counts as failure and returns early, which also skips the log line
                // below.
                if (response.body().equals("")){
                    PopTip.show("注销失败，请稍后再试!")
                            .iconError();
                    return;
                }else{
                    try {
                        JSONObject jsonObject=new JSONObject(response.body());
                        String status = jsonObject.getString("status");
                        switch (status){

                            case "200":
                                logout();

                                PopTip.show("注销成功!")
                                        .iconSuccess();
                                break;
                            case "201":
                                logout();
                                PopTip.show("注销成功!")
                                        .iconError();
                                break;
                            case "400":
                                PopTip.show("参数错误!")
                                        .iconError();
                                break;
                            case "403":
                                PopTip.show("查询失败!")
                                        .iconError();
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        PopTip.show("注销失败，请稍后再试!")
                                .iconError();
                    }
                }

                Log.d("onSuccess",response.body().toString()+";");
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                Log.d("onError",response+";");
                PopTip.show("注销失败，请稍后再试!")
                        .iconError();
            }
        });
    }

    /**
     * Static so it can be called without this activity. The existence check keeps
     * getWritableDatabase from creating a new empty database only to clear it; when the file
     * exists, all rows of "info" are deleted but the table remains.
     */
    public static void deleteTable(Context context) {
        File dbFile = context.getDatabasePath("skyeyemapvip.db");
        if (!dbFile.exists()) {
            return;
        }
        DBHelper dbHelper = new DBHelper(context);
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        db.execSQL("delete from info");
        db.close();
    }

    /**
     * Runs on the main thread, so the tips and preference writes are safe to make here. Type 1
     * carries a login code, type 2 a share result and type 3 a payment result; only type 1 changes
     * login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeiXin weiXin) {
        if (weiXin==null){
            PopTip.show("请检查网络连接!")
                    .iconError();

        }else{
            if(weiXin.getType()==1){
                // An empty code is ignored; a non-empty one is saved as LOGIN_CODE and then
                // exchanged for a token.
                if (!weiXin.getCode().equals("")){
                    SPUtil.put(this,"LOGIN_CODE",weiXin.getCode());
                    getAccessToken(weiXin.getCode());
                }
            }else if(weiXin.getType()==2){// 微信分享回调
                switch (weiXin.getErrCode()) {
                    case BaseResp.ErrCode.ERR_OK:
                        Log.i("ansen", "微信分享成功.....");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Log.i("ansen", "微信分享取消.....");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Log.i("ansen", "微信分享被拒绝.....");
                        break;
                }
            }else if(weiXin.getType()==3){// 微信支付的回调
                if (weiXin.getErrCode() == 0) {
                    Log.i("ansen", "微信支付成功.....");

                }
            }
        }
    }

    /**
     * Without the WeChat app no callback will ever arrive, so back is re-enabled immediately.
     * Otherwise the request goes out with the current time in milliseconds as its state, and the
     * answer comes back later as a WeiXin event.
     */
    public void loginWc(){
        //判断是否安装了微信客户端
        if (!wxAPI.isWXAppInstalled()) {
            PopTip.show("请先安装微信")
                    .iconError();
            canBack = true;
            iv_webBack.setEnabled(true);
            return;
        }

        // 发送授权登录信息来请求微信
        SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);


    }

    /**
     * Exchanges the auth code for a token using the app id and the secret from Constant. An
     * errcode of 0 starts the profile request and stores token and open id; any other errcode
     * shows the server's errmsg and leaves the login flags as they were.
     */
    public void getAccessToken(String code) {
        String url ="https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constant.APP_ID + "&secret=" +Constant.WECHAT_SECRET + "&code=" + code + "&grant_type=authorization_code";
        Log.i("ansenonResp", "weiXin is null");
        HTTPCaller.getInstance().get(WeiXinToken.class, url, null, new RequestDataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken obj) {
                if (obj.getErrcode()==0){
                    getWeiXinUserInfo(obj);
                    AccessToken=obj.getAccess_token();
                    OpenId=obj.getOpenid();
                    SPUtil.put(AccountActivity.this,"TOKEN",AccessToken);
                    SPUtil.put(AccountActivity.this,"OPENID",OpenId);
                    Log.i("ansen", "收到eventbus请求 type:");
                }else{
                    PopTip.show(obj.getErrmsg())
                            .iconError();
                }
            }
        });
    }


    /**
     * Fetches nickname and avatar with the token and open id, then marks the user as logged in
     * both in preferences and in MainApp, and copies the open id into Constant.OPENID for later
     * account deletion.
     */
    public void getWeiXinUserInfo(WeiXinToken weiXinToken) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinToken.getAccess_token() + "&openid=" + weiXinToken.getOpenid();
        HTTPCaller.getInstance().get(WeiXinInfo.class, url, null, new RequestDataCallback<WeiXinInfo>() {
            @Override
            public void dataCallback(WeiXinInfo obj) {
                NickName=obj.getNickname();
                HeaderImage=obj.getHeadimgurl();
                SPUtil.put(AccountActivity.this,"NICKNAME",NickName);
                SPUtil.put(AccountActivity.this,"HEARDERIMAGE",HeaderImage);
                SPUtil.put(AccountActivity.this,"ISLOGIN",true);
                SPUtil.put(AccountActivity.this,"ISLOGOUT",false);
                Constant.OPENID = obj.getOpenid();
                MainApp.ISLOGIN = true;
                MainApp.ISLOGOUT = false;
                Log.i("ansen", "头像地址:" + HeaderImage+"昵称："+NickName);
                PopTip.show("登录成功!")
                        .iconSuccess();

                // A wait dialog is shown while the order check runs; nothing in this callback
                // dismisses it.
                WaitDialog.show("正在查询订单，请稍等").setOnBackPressedListener(new OnBackPressedListener<WaitDialog>() {
                    @Override
                    public boolean onBackPressed(WaitDialog baseDialog) {

                        return false;
                    }
                });

                //请求VIP
                if (MainApp.ISLOGIN){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The VIP check runs on a new background thread and receives this
                            // activity as its context.
                            aliPayUtil.checkVip(AccountActivity.this);
                        }
                    }).start();
                }

                // Back is re-enabled once the profile is stored, without waiting for the VIP check
                // to finish.
                canBack = true;
                iv_webBack.setEnabled(true);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With a nickname and an avatar, both are returned to the caller as a RESULT_OK intent; if
     * either is empty the activity only finishes, so any result set earlier, such as the empty one
     * from logout, is what the caller gets.
     */
    private void feedback() {
        if (NickName.equals("")||HeaderImage.equals("")){
            finish();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("nickname", NickName);
        intent.putExtra("headerimage", HeaderImage);
        Log.i("ansen", "头像地址:" + HeaderImage+"昵称："+NickName);
        AccountActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back and home are always consumed; while a login is running nothing happens, otherwise
     * feedback returns the result and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                if (canBack) {
                    feedback();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Silent sign-in with the default parameters succeeds without any UI when the account was
     * authorized before. An ApiException opens the full-screen sign-in activity instead, and its
     * result arrives in onActivityResult.
     */
    private void loginHw(){
        //获取完整参数再启动authService。
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams();
        mAuthService = AccountAuthManager.getService(this, mAuthParam);

        // 发起静默登录。
        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                // 成功静默登录。
                dealWithResultOfSignIn(authAccount);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // 静默登录受限。拉起常规登录授权界面。
                    Intent intent = mAuthService.getSignInIntent();
                    intent.putExtra("intent.extra.isfullscreen", true);

                    startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
                }

                // Runs on every failure, including when the sign-in activity was just launched, so
                // back is enabled while that activity is open.
                canBack = true;
                iv_webBack.setEnabled(true);
            }
        });
    }

    /**
     * Shared by the silent path and onActivityResult: stores nickname, avatar and open id, records
     * "huawei" as the login type, sets the login flags, then starts the Huawei VIP check on a
     * background thread.
     */
    private void dealWithResultOfSignIn(AuthAccount authAccount) {
        SPUtil.put(AccountActivity.this,"NICKNAME", authAccount.getDisplayName());
        Log.i(TAG, "display name:" + authAccount.getDisplayName());

        SPUtil.put(AccountActivity.this,"HEARDERIMAGE", authAccount.getAvatarUriString());
        Log.i(TAG, "photo uri string:" + authAccount.getAvatarUriString());
        Log.i(TAG, "photo uri:" + authAccount.getAvatarUri());

        Log.i(TAG, "email:" + authAccount.getEmail());

        Constant.OPENID = authAccount.getOpenId();
        SPUtil.put(AccountActivity.this,"OPENID", authAccount.getOpenId());
        Log.i(TAG, "openid:" + authAccount.getOpenId());

        Log.i(TAG, "unionid:" + authAccount.getUnionId());

        NickName = authAccount.getDisplayName();
        HeaderImage = authAccount.getAvatarUriString();

        SPUtil.put(this,"LOGINTYPE", "huawei");
        SPUtil.put(AccountActivity.this,"ISLOGIN", true);
        SPUtil.put(AccountActivity.this,"ISLOGOUT", false);
        MainApp.LOGINTYPE = "huawei";
        MainApp.ISLOGIN = true;
        MainApp.ISLOGOUT = false;

        // A plain post, unlike the sticky "islogout", reaches only subscribers that are registered
        // at this moment.
        EventBus.getDefault().post("islogin");

        PopTip.show("登录成功!")
                .iconSuccess();

        WaitDialog.show("正在查询订单，请稍等").setOnBackPressedListener(new OnBackPressedListener<WaitDialog>() {
            @Override
            public boolean onBackPressed(WaitDialog baseDialog) {

                return false;
            }
        });

        //请求VIP
        if (MainApp.ISLOGIN){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HwVipCheckUtil.checkHwVip(AccountActivity.this);
                }
            }).start();
        }

        // Back is re-enabled once the login state is stored, without waiting for the VIP check.
        canBack = true;
        iv_webBack.setEnabled(true);
    }

    /**
     * Handles only the Huawei sign-in request code. On success the account goes through the same
     * handling as a silent sign-in; on failure the exception is cast to ApiException to log its
     * status code, and back is re-enabled.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();

                dealWithResultOfSignIn(authAccount);
                Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
            } else {
                Log.e(TAG, "sign in failed : " + ((ApiException)authAccountTask.getException()).getStatusCode());

                canBack = true;
                iv_webBack.setEnabled(true);
            }
        }
    }

}
