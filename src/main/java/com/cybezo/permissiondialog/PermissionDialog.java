/*
 * Wraps a Dialog with a title and a hint text, anchored to the top of the window at full width;
 * the setters return the wrapper so they chain, and show and dismiss pass straight to the dialog.
 */
package com.cybezo.permissiondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** 权限申请说明 弹出框，系统申请权限期间显示在屏幕顶部 */

public class PermissionDialog {

    private Dialog dialog;
    private TextView mTitle, mHint;

    public PermissionDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);
        mTitle = view.findViewById(R.id.pdl_txt_title);
        mHint = view.findViewById(R.id.pdl_txt_hint);

        // Cancelability is left at the Dialog default, so back closes it.
        dialog = new Dialog(context, R.style.PermissionDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.TOP); // 顶部显示
        // Set after setContentView, the width spans the screen and the height follows the text.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 设置标题
    public PermissionDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    // 设置说明
    public PermissionDialog setHint(String hint) {
        mHint.setText(hint);
        return this;
    }

    // 显示
    public void show() {
        dialog.show();
    }

    // 取消/关闭
    public void dismiss() {
        dialog.dismiss();
    }

}
