/*
 * Shows a two-button dialog whose content comes from ActivateDialogBinding; both buttons share one
 * onClick that tells them apart by view id. setListener returns the dialog so it can be chained
 * before show().
 */
package com.cybezo.earthmap3d.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.databinding.ActivateDialogBinding;

/**
 * 激活提示框：未开通VIP时点击锁定条目弹出，两个按钮都会先关闭弹窗再通知监听器
 */
public class ActivateDialog extends Dialog implements View.OnClickListener {

    private ActivateDialogBinding mBinding;
    private ActivateDialogListener listener;

    public ActivateDialog(Context context) {
        super(context, R.style.MarkDialogStyle);
        mBinding = ActivateDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.adiBtnActivate.setOnClickListener(this);
        mBinding.adiBtnClose.setOnClickListener(this);
    }

    public ActivateDialog setListener(ActivateDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ActivateDialogListener {
        void onActivateClick();

        void onCloseClick();
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the dialog is gone even with no listener set, and
        // anything the listener opens appears after it closes.
        dismiss();
        if (listener != null) {
            switch (v.getId()) {
                case R.id.adi_btn_activate://激活
                    listener.onActivateClick();
                    break;
                case R.id.adi_btn_close://关闭
                    listener.onCloseClick();
                    break;
            }
        }
    }
}
