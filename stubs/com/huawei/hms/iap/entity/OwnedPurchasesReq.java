// Plain stand-in for the Huawei in-app purchase query (a billing service, not served by any
// registry).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;

    /** The kind of product asked for; the stand-in holds one kind only, so it does not filter. */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
