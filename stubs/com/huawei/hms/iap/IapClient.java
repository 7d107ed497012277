// Plain stand-in for the Huawei in-app purchase client (a billing service, not served by any
// registry): nothing is owned, so obtainOwnedPurchases answers empty lists. Only test code may
// hand it purchases, through setOwnedPurchasesForTest; consuming one removes it.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class IapClient {

    private static final List<String> purchaseData = new ArrayList<>();
    private static final List<String> signatures = new ArrayList<>();

    /**
     * For tests only: the owned purchases (purchase JSON strings) and their signatures, in the
     * same order; empty lists restore "nothing owned". The lists stay until the next call.
     */
    public static synchronized void setOwnedPurchasesForTest(List<String> data, List<String> signs) {
        purchaseData.clear();
        signatures.clear();
        purchaseData.addAll(data);
        signatures.addAll(signs);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        synchronized (IapClient.class) {
            return Task.succeeded(new OwnedPurchasesResult(new ArrayList<>(purchaseData), new ArrayList<>(signatures)));
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        synchronized (IapClient.class) {
            for (int i = 0; i < purchaseData.size(); i++) {
                try {
                    if (new InAppPurchaseData(purchaseData.get(i)).getPurchaseToken().equals(req.getPurchaseToken())) {
                        purchaseData.remove(i);
                        signatures.remove(i);
                        return Task.succeeded(new ConsumeOwnedPurchaseResult());
                    }
                } catch (JSONException e) {
                    // not a purchase of this token
                }
            }
        }
        return Task.failed(new IapApiException(1, "the purchase is not owned"));
    }
}
