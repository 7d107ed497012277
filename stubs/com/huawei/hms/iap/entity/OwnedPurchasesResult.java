// Plain stand-in for the Huawei in-app purchase query result (a billing service, not served by
// any registry): the purchase JSON strings and their signatures, index by index.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {

    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
