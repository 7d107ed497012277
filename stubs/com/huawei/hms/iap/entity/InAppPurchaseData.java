// Plain stand-in for a Huawei in-app purchase record (a billing service, not served by any
// registry): reads the purchase JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    private final JSONObject json;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /** 0 when purchased; -1 when the record has no state. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
