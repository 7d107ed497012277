// Plain stand-in for the Huawei account sign-in parameters (a sign-in service, not served by
// any registry).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
