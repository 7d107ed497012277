// Plain stand-in for the Huawei account sign-in entry point (a sign-in service, not served by
// any registry).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {

    /** The extra of a sign-in result intent that holds the AuthAccount. */
    public static final String EXTRA_AUTH_ACCOUNT = "authAccount";

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /** The account the result intent carries, else a failed task (e.g. sign-in cancelled). */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra(EXTRA_AUTH_ACCOUNT);
        if (account == null) {
            return Task.failed(new ApiException(2, "the sign-in result carries no account"));
        }
        return Task.succeeded(account);
    }
}
