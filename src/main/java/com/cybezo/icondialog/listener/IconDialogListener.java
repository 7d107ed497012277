package com.cybezo.icondialog.listener;

/** IconDialog 确认和关闭按钮回调 */
public interface IconDialogListener {

    // 确认按钮点击
    void onWarrantClick();

    // 关闭按钮点击
    void onCloseClick();
}
