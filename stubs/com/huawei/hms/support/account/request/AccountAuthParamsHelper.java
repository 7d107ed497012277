// Plain stand-in for the Huawei account sign-in parameter builder (a sign-in service, not served
// by any registry).
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {

    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
