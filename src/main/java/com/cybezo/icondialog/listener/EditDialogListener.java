package com.cybezo.icondialog.listener;

/** DoubleEditDialog 提交回调 */
public interface EditDialogListener {

    // 提交两个输入框的文字
    void onSubmitClick(String text1, String text2);
}
