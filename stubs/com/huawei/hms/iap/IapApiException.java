// Plain stand-in for the Huawei in-app purchase error (a billing service, not served by any
// registry).
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;

public class IapApiException extends ApiException {

    public IapApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    /** The status text. */
    public String getStatus() {
        return getMessage();
    }
}
