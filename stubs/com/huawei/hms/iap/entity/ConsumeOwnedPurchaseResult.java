// Plain stand-in for the Huawei in-app purchase consumption result (a billing service, not
// served by any registry): a consumption that succeeded.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
