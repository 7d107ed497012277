/*
 * Displays a text document chosen by the type extra. onCreate sets up the status bar and layout,
 * then sets the title and loads the matching asset text through InventoryActivity.readAsset. The
 * back button only finishes the activity.
 */
package com.cybezo.earthmap3d.privacyview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.activity.InventoryActivity;

/**
 * Shows the user agreement ("type" extra "Term") or the privacy policy ("Privacy") from assets.
 */
public class TermActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_term);
        findViewById(R.id.FL_back).setOnClickListener(this);
        tvContent = findViewById(R.id.tv_content);
        TextView title = findViewById(R.id.text_privacy_title);
        // The type extra is required: without it the switch on null throws NullPointerException.
        // Any other value leaves the title and text as the layout defines them.
        switch (getIntent().getStringExtra("type")) {
            case "Term":
                title.setText("用户协议");
                loadContentToFile("user_agreement.txt");
                break;
            case "Privacy":
                title.setText("隐私政策");
                loadContentToFile("privacy_policy.txt");
                break;
        }
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Reads the named asset and shows it in tvContent.
     */
    private void loadContentToFile(String filename) {
        String text = InventoryActivity.readAsset(this, filename);
        // A null from readAsset leaves the layout's own text in place.
        if (text != null) {
            tvContent.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.FL_back) {
            finish();
        }
    }
}
