package com.cybezo.earthmap3d.privacyview;

import android.app.Dialog;
import android.content.Context;

import com.cybezo.earthmap3d.R;

/**
 * 退出应用确认框，按钮 btn_exit 和 btn_enter 由 MainActivity 设置
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context, R.style.ExitThemeDialog);
        setContentView(R.layout.dialog_exit);
    }
}
