// Plain stand-in for the Huawei account sign-in button (a sign-in service, not served by any
// registry): a plain button for layouts, labelled when the layout gives no text.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HuaweiIdAuthButton extends Button {

    public HuaweiIdAuthButton(Context context) {
        this(context, null);
    }

    public HuaweiIdAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("华为帐号登录");
        }
    }
}
