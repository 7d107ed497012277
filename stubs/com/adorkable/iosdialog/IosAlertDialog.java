// Replacement for the iOS-style alert dialog library (not served by any registry): a real
// dialog, built in code, with a title, a message and one button that runs its listener and
// closes the dialog.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IosAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView negativeButton;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog: a white rounded card holding title, message, a hairline and the button. */
    public IosAlertDialog init() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        card.setBackground(background);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setPadding(padding, padding, padding, 0);
        card.addView(title);

        msg = new TextView(context);
        msg.setTextSize(14);
        msg.setTextColor(0xFF333333);
        msg.setPadding(padding, padding / 2, padding, padding);
        card.addView(msg);

        View line = new View(context);
        line.setBackgroundColor(0xFFD5D5D9);
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        negativeButton = new TextView(context);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setTextSize(17);
        negativeButton.setTextColor(0xFF007AFF);
        negativeButton.setMinHeight((int) (44 * density));
        card.addView(negativeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card, new ViewGroup.LayoutParams((int) (270 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    /** center: true centres the message lines, false starts them at the left. */
    public IosAlertDialog setMsg(boolean center, String msg) {
        this.msg.setGravity(center ? Gravity.CENTER : Gravity.START);
        this.msg.setText(msg);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
