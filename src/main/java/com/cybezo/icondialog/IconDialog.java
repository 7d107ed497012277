/*
 * Shows a modal, non-cancelable message dialog with up to three header icons, a content text, a
 * confirm button and a close button, set up through chained setters before show. Confirm and close
 * both dismiss the dialog first and then notify the listener, if one is set, through separate
 * callbacks.
 */
package com.cybezo.icondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybezo.icondialog.listener.IconDialogListener;

/** 单文本 弹出框 */

public class IconDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;

    private String warrantText = "";    // 确认按钮
    private IconDialogListener listener;// 关闭和确认 的点击回调

    private FrameLayout mLayout;
    private FrameLayout[] iconGroup;    // 分组图标和控件
    private ImageView[] iconImage;      // 图片数组

    private TextView mContent, mWarrant, mClosed;


    public IconDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        init();

    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_dialog_layout, null);
        mLayout = view.findViewById(R.id.tdi_frame_layout);
        mContent = view.findViewById(R.id.tdi_note_content);
        mWarrant = view.findViewById(R.id.tdi_btn_warrant);
        mClosed = view.findViewById(R.id.tdi_btn_close);

        // The two arrays run in parallel: iconImage[i] sits inside iconGroup[i], and setHeadIcon
        // fills them by the same index.
        iconGroup = new FrameLayout[]{
                view.findViewById(R.id.tdi_icon_group1),
                view.findViewById(R.id.tdi_icon_group2),
                view.findViewById(R.id.tdi_icon_group3)
        };

        iconImage = new ImageView[]{
                view.findViewById(R.id.tdi_pme_img1),
                view.findViewById(R.id.tdi_pme_img2),
                view.findViewById(R.id.tdi_pme_img3)
        };

        dialog = new Dialog(context, R.style.IconDialogStyle);
        // Not cancelable, so only the confirm and close buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); // 设置居中;
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        mWarrant.setOnClickListener(this);
        mClosed.setOnClickListener(this);
    }


    // 设置图标
    public IconDialog setHeadIcon(int... res) {
        // Icons fill slots from the first. One value shows only the first group and leaves the
        // others as the layout set them. More than three values throw
        // ArrayIndexOutOfBoundsException after the first three are set.
        for (int i=0; i<res.length; i++) {
            iconImage[i].setImageResource(res[i]);
            iconGroup[i].setVisibility(View.VISIBLE);
        }
        return this;
    }

    //设置内容
    public IconDialog setContent(String text) {
        mContent.setText(text);
        return this;
    }

    //设置事件
    public IconDialog setListener(IconDialogListener listener) {
        this.listener = listener;
        return this;
    }

    // 设置确认按钮
    public IconDialog setWarrantText(String text) {
        // The text is applied only in show, so calling this after show has no effect until show
        // runs again.
        this.warrantText = text;
        return this;
    }

    // 设置内容显示位置
    public IconDialog setContentGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }

    // 显示
    public void show() {
        // An empty text keeps the button label from the layout, so passing "" cannot clear it.
        if (!warrantText.isEmpty())
            mWarrant.setText(warrantText);
        dialog.show();
    }

    // 取消/关闭
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tdi_btn_warrant) {
            // The dialog is already dismissed when the callback runs.
            dismiss();
            if (listener != null)
                listener.onWarrantClick();
        }else if (view.getId() == R.id.tdi_btn_close) {
            dismiss();
            if (listener != null)
                listener.onCloseClick();
        }

    }


}
