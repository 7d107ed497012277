package com.cybezo.icondialog.listener;

/** ListDialog 列表子项点击回调 */
public interface DialogListListener {

    // 子项点击，position为所在行
    void onItemClick(int position);
}
