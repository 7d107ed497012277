/*
 * Wraps a Dialog showing an icon and a status text, with an optional timeout and a delayed close
 * after the result. show() starts the countdown set by setTimeOut; setLoadStatu or dismiss() ends
 * loading and drops the pending timeout, and the timeout task itself checks loading, so the
 * timeout notice cannot replace a result already shown. All tasks run on a main-looper Handler, so
 * they may touch the views.
 */
package com.cybezo.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybezo.loadingdialog.listener.TimeOutListener;

/** 加载等待 弹出框 */

public class LoadingDialog {

    private Dialog dialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Never set back to true, so one instance can time out at most once, even if shown again.
     */
    private boolean loading = true;     // 是否仍在加载
    /**
     * Zero or less schedules no timeout in show().
     */
    private int timeOutSec = 0;         // 超时秒数，0为不超时
    private String timeOutTitle;        // 超时提示文字
    private TimeOutListener listener;   // 超时回调

    private ImageView mIcon;
    private TextView mText;

    /**
     * @param text       加载时显示的文字
     * @param iconRes    加载时显示的图标
     * @param cancelable 返回键和点击外部是否可关闭
     */
    public LoadingDialog(Context context, String text, int iconRes, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
        mIcon = view.findViewById(R.id.ldl_loading_img);
        mText = view.findViewById(R.id.ldl_loading_text);
        mIcon.setImageResource(iconRes);
        mText.setText(text);

        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); // 设置居中
    }

    /**
     * 设置超时。The countdown starts at show(); when it ends while still loading, the title is
     * shown as the timeout notice and the listener (may be null) is told. The dialog stays open.
     */
    public LoadingDialog setTimeOut(int seconds, String title, TimeOutListener listener) {
        // Call before show(): show() reads timeOutSec when it runs, so a later call only affects
        // the next show().
        this.timeOutSec = seconds;
        this.timeOutTitle = title;
        this.listener = listener;
        return this;
    }

    /**
     * 设置加载完成状态：显示成功，或错误码和错误信息，1秒后关闭
     */
    public void setLoadStatu(boolean isSuccess, int errCode, String errMsg) {
        loading = false;
        handler.removeCallbacks(timeOutTask);
        if (isSuccess)
            mText.setText("加载成功");
        else
            mText.setText("加载失败(" + errCode + ")：" + errMsg);
        // Calling this twice queues two closes; the first dismiss() removes the other.
        handler.postDelayed(dismissTask, 1000);
    }

    // 显示
    public void show() {
        dialog.show();
        // The long literal keeps the product from overflowing int; 30 seconds gives 30000 ms.
        if (timeOutSec > 0)
            handler.postDelayed(timeOutTask, timeOutSec * 1000L);
    }

    // 取消/关闭
    public void dismiss() {
        loading = false;
        handler.removeCallbacks(timeOutTask);
        handler.removeCallbacks(dismissTask);
        dialog.dismiss();
    }

    // 超时提示
    private final Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                loading = false;
                mText.setText(timeOutTitle);
                if (listener != null)
                    listener.onTimeOut();
            }
        }
    };

    // 延时关闭
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

}
