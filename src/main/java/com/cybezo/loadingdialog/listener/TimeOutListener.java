package com.cybezo.loadingdialog.listener;

/** 加载超时回调 */
public interface TimeOutListener {

    /**
     * Called once when the timeout passes while the dialog is still loading.
     */
    void onTimeOut();
}
