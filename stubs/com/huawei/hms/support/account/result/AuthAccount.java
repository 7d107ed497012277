// Plain stand-in for a signed-in Huawei account (a sign-in service, not served by any registry):
// only a sign-in result intent made by test code carries one (see AccountAuthManager).
package com.huawei.hms.support.account.result;

import android.net.Uri;

import java.io.Serializable;

public class AuthAccount implements Serializable {

    private final String displayName;
    private final String avatarUriString;
    private final String email;
    private final String openId;
    private final String unionId;

    public AuthAccount(String displayName, String avatarUriString, String email, String openId, String unionId) {
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.email = email;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public Uri getAvatarUri() {
        return Uri.parse(avatarUriString);
    }

    public String getEmail() {
        return email;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
