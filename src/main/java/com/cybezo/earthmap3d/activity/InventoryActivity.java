/*
 * Shows one of two bundled text assets under a matching title, chosen by the "index" extra: 0 for
 * the SDK sharing list, 1 for the personal data list. onCreate fills the parallel contents and
 * titles arrays before initView indexes both with privacyIndex. readAsset loads the file text,
 * which is shown only when it could be read.
 */
package com.cybezo.earthmap3d.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.cybezo.earthmap3d.databinding.ActivityInventoryBinding;

import java.io.IOException;
import java.io.InputStream;

public class InventoryActivity extends AppCompatActivity {

    private ActivityInventoryBinding mBinding;
    private String[] contents;
    private String[] titles;
    private int privacyIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityInventoryBinding.inflate(getLayoutInflater());
        // Must be 0 or 1, since both arrays below hold two entries. It defaults to 0.
        privacyIndex = getIntent().getIntExtra("index", 0);
        // The two arrays are parallel: one index picks both the asset file and its title.
        contents = new String[]{"sdk_privacy.txt", "user_privacy.txt"};
        titles = new String[]{"第三方SDK信息共享清单", "个人信息收集清单"};
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        mBinding.ainTxtTitle.setText(titles[privacyIndex]);
        loadContentToFile(contents[privacyIndex]);
    }

    private void loadContentToFile(String filename) {
        String text = readAsset(this, filename);
        // If the asset can't be read, the content view keeps whatever text the layout gave it.
        if (text != null) {
            mBinding.ainPrivacyContent.setText(text);
        }
    }

    /** The asset's text, or null when it can't be read; TermActivity reads its texts here too. */
    public static String readAsset(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // Any IOException prints its stack trace and yields null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
