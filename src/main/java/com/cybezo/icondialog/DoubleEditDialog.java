/*
 * Shows a modal, non-cancelable dialog with two input fields, set up through chained setters
 * before show. The constructor inflates the layout, stretches it to the display width, and wires
 * the submit and close buttons plus a text watcher on the first field. Submit needs only the first
 * field to be non-empty. Then the listener receives both texts and the dialog closes; otherwise
 * the hint view shows the empty-field message, which the next edit to the first field clears.
 */
package com.cybezo.icondialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybezo.icondialog.listener.EditDialogListener;

/** 双输入框对话框 */

public class DoubleEditDialog implements View.OnClickListener, TextWatcher {

    private Context context;
    private Dialog dialog;
    private Display display;

    private String emptyHintText = "内容不能为空";   // 为空提示文字
    public EditDialogListener listener; // 提交回调接口全局变量

    private FrameLayout mLayout;
    private ImageView mIcon;
    private TextView mSubmit, mClose, mTitle1, mTitle2;
    public TextView mHint;
    public EditText mEditText1, mEditText2;

    public DoubleEditDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        init();

    }

    private void init() {
        // Inflated with a null parent, so the root's layout params are dropped. The width is set
        // again below.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_double_dialog, null);
        mLayout = view.findViewById(R.id.ddi_frame_layout);
        mIcon = view.findViewById(R.id.ddi_pwd_img);
        mTitle1 = view.findViewById(R.id.ddi_edit_title);
        mTitle2 = view.findViewById(R.id.ddi_edit_content);
        mHint = view.findViewById(R.id.ddi_edit_hint);

        mEditText1 = view.findViewById(R.id.ddi_title_edit);
        mEditText2 = view.findViewById(R.id.ddi_content_edit);

        mSubmit = view.findViewById(R.id.ddi_btn_submit);
        mClose = view.findViewById(R.id.ddi_btn_close);

        dialog = new Dialog(context, R.style.IconDialogStyle);
        // Not cancelable, so back presses do not close it; only submit or close dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); // 设置居中

        // The width is the display width in pixels, read once at construction.
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        mSubmit.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mEditText1.addTextChangedListener(this);

    }


    /**
     * 0 makes both fields numeric, 1 only the first and 2 only the second; any other value changes
     * nothing. TYPE_CLASS_NUMBER replaces the field's previous input type.
     */
    public DoubleEditDialog setOnlyNumber(int number) {
        switch (number) {
            case 0:
                mEditText1.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1:
                mEditText1.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                mEditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * This setter and the next two read str[0] and str[1], so fewer than two strings throws
     * ArrayIndexOutOfBoundsException; extra strings are ignored.
     */
    public DoubleEditDialog setEditTitle(String... str) {
        mTitle1.setText(str[0]);
        mTitle2.setText(str[1]);
        return this;
    }

    public DoubleEditDialog setEditHint(String... str) {
        mEditText1.setHint(str[0]);
        mEditText2.setHint(str[1]);
        return this;
    }

    public DoubleEditDialog setEditContent(String... str) {
        mEditText1.setText(str[0]);
        mEditText2.setText(str[1]);
        return this;
    }

    // 设置为空提示语
    public DoubleEditDialog setEmptyHintText(String str) {
        this.emptyHintText = str;
        return this;
    }

    // 设置密码框图标
    public DoubleEditDialog setDialogIcon(int res) {
        mIcon.setImageResource(res);
        return this;
    }

    // 设置回调
    public DoubleEditDialog setListener(EditDialogListener listener) {
        this.listener = listener;
        return this;
    }


    public void show() {
        dialog.show();
    }

    // 取消/关闭
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ddi_btn_submit) {
            String text1 = mEditText1.getText().toString();
            String text2 = mEditText2.getText().toString();
            // The second field may be empty. The listener runs before dismiss, and without a
            // listener the dialog still closes.
            if (!text1.isEmpty()) {
                if (listener != null) {
                    listener.onSubmitClick(text1, text2); //  回调
                }
                dismiss();
            } else {
                mHint.setText(emptyHintText);
            }

        }

        // Close dismisses without calling the listener.
        if (view.getId() == R.id.ddi_btn_close)
            dismiss();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    // 第一个输入框文本改变时清除提示信息
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the first field has this watcher, so typing in the second field leaves the
        // empty-field message shown.
        mHint.setText("");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
