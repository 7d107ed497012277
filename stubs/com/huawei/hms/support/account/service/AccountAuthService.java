// Plain stand-in for the Huawei account sign-in service (not served by any registry): no
// account is signed in here, so silent sign-in fails; the sign-in page it names does not exist
// here, and its result comes only from test code.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    /** The action of the sign-in page's intent. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Task<AuthAccount> silentSignIn() {
        return Task.failed(new ApiException(1, "no account is signed in"));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
