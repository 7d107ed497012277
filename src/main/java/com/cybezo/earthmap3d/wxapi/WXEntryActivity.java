/*
 * Creates an IWXAPI for Constant.APP_ID and gives the launching intent, and each later one, to
 * handleIntent with this activity as handler, so WeChat SDK replies arrive in onResp. onResp sorts
 * a reply by its class or command type into WeiXin type 1, 2 or 3 before posting it.
 */
package com.cybezo.earthmap3d.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cybezo.earthmap3d.wxpay.Constant;
import com.cybezo.earthmap3d.wxpay.bean.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers the app through this activity. Each answer is posted to EventBus as a WeiXin
 * (AccountActivity handles it), then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which is then handled like the
        // first one.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a login reply carries a value, the auth code from SendAuth.Resp; share and pay
        // replies post an empty string.
        if (resp instanceof SendAuth.Resp) {//微信登录
            EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//微信分享
            EventBus.getDefault().post(new WeiXin(2, resp.errCode, ""));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付
            EventBus.getDefault().post(new WeiXin(3, resp.errCode, ""));
        }
        // Reached for every reply, so a reply of any other type closes the activity without
        // posting anything.
        finish();
    }
}
