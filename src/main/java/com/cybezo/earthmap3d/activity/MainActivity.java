/*
 * Hosts the app's four bottom-tab fragments and does startup setup. onCreate builds the navigation
 * bar from parallel label and icon arrays. It then records privacy consent and initializes the
 * Baidu map SDK with BD09LL coordinates, and stores storage and location permission state in
 * MainApp's static flags. Last, it calls AppUtil.getTodayAd and, on the "huawei" channel, asks
 * Huawei's app update client for updates. Tab clicks set the status bar text mode and reload the
 * map tab. Back and Home show an exit dialog instead of leaving directly.
 */
package com.cybezo.earthmap3d.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hhw.da.core.DaStar;
import com.huawei.hms.jos.JosApps;
import com.jaeger.library.StatusBarUtil;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.databinding.ActivityMainBinding;
import com.cybezo.earthmap3d.fragment.EarthFragment;
import com.cybezo.earthmap3d.fragment.HomeFragment;
import com.cybezo.earthmap3d.fragment.ScenicFragment;
import com.cybezo.earthmap3d.fragment.UserFragment;
import com.cybezo.earthmap3d.hwAcc.utils.UpdateCallback;
import com.cybezo.earthmap3d.privacyview.AppUtil;
import com.cybezo.earthmap3d.privacyview.ExitDialog;
import com.cybezo.libsenavigation.bean.NavigationMode;
import com.cybezo.libsenavigation.listener.NavigEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigEventListener {

    private ActivityMainBinding mBinding;

    /**
     * The labels and both icon arrays are indexed by tab position 0 to 3, in the same order as the
     * fragments list.
     */
    String tabText[] = {"首页", "地图", "国内", "我的"};
    List<Fragment> fragments = new ArrayList<>();
    int normalIcon[] = {R.drawable.ic_home_nor, R.drawable.ic_earth_nor, R.drawable.ic_scenic_nor, R.drawable.ic_user_nor};
    int selectIcon[] = {R.drawable.ic_home_sel, R.drawable.ic_earth_sel, R.drawable.ic_scenic_sel, R.drawable.ic_user_sel};
    private HomeFragment homeFragment = new HomeFragment();
    /**
     * Kept in a field so onNavigItemClick can call loadUrl on the same instance the bar displays.
     */
    private EarthFragment earthFragment = new EarthFragment();
    private ScenicFragment scenicFragment = new ScenicFragment();
    private UserFragment userFragment = new UserFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //底部Tab
        initNavigationBar();
        //地图初始化
        initBaiDuMap();
        //检查权限
        checkPermission();
        AppUtil.getTodayAd(this);
        //检查更新
        checkUpdate();
    }

    /**
     * 华为检查更新
     */
    public void checkUpdate() {
        // The update check runs only when the channel text equals "huawei"; other channels skip
        // it.
        if (AppUtil.getChannel(this).equals("huawei")) {
            //华为商店检测更新
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallback(this));
        }
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    private void initBaiDuMap() {
        // Consent is given before SDKInitializer.initialize, and the coordinate type is set after
        // it, so map coordinates use BD09LL.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initNavigationBar() {
        fragments.add(homeFragment);
        fragments.add(earthFragment);
        fragments.add(scenicFragment);
        fragments.add(userFragment);
        mBinding.amaNavView.setFragments(fragments).
                setNavigLabels(tabText).setNorNavigIcons(normalIcon).
                setSelNavigIcons(selectIcon).setSelTextColor("#fcb69f").setNorTextColor("#bfbfbf")
                .setNavigationMode(NavigationMode.SE_NAVIGATION_MODE_NORMAL).
                setFragmentManager(getSupportFragmentManager()).
                setNavigEventListener(this).build();
    }

    private void checkPermission() {
        // Permissions are only checked here, never requested. On Android 11 and later the storage
        // flag follows all-files access. Below that it follows WRITE_EXTERNAL_STORAGE, and that
        // branch and the location check only ever set their flags to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11存储权限检查
            MainApp.permission_file = Environment.isExternalStorageManager();
        } else {
            //android 10检查文件存储权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                MainApp.permission_file = true;
            }
        }

        //检查位置权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            MainApp.permission_location = true;
        }
    }

    @Override
    public void onNavigItemClick(int position) {
        // Every tab gets light mode first, and tab 3 then switches to dark mode, so the text mode
        // always matches the current tab.
        StatusBarUtil.setLightMode(this);
        switch (position) {
            case 1:
                // The map tab reloads its page each time it is selected.
                earthFragment.loadUrl();
                break;
            case 3:
                StatusBarUtil.setDarkMode(this);
                break;
        }
    }


    private void ShowExitDialog() {
        ExitDialog dialog = new ExitDialog(this);
        // The buttons are looked up on the dialog itself, before show is called.
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        dialog.show();
        //宽度占90%
        Display d = getWindowManager().getDefaultDisplay();
        // The width is set after show and is 90 percent of the display width. For example, a 1080
        // px wide display gives (int)(1080 * 0.9) = 972 px.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);

        //1000毫秒后启用退出按钮
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_exit.setEnabled(true);
            }
        }, 1000);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismissing first and then finishing closes both the dialog and this activity.
                finish();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Both keys are consumed by returning true. The DaStar call runs before the dialog is
            // shown, and all other keys keep their default handling.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                DaStar.get().getDaCpAd(this);
                ShowExitDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
