/*
 * Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The real SDK
 * pays through the Alipay app or Alipay's servers, which cannot be had here. This one pays
 * nothing: every payV2 call answers resultStatus 6001, user cancelled.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
