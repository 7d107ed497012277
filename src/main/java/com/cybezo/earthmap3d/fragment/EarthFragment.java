package com.cybezo.earthmap3d.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hhw.da.core.DaStar;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;

import java.util.Locale;

/**
 * Map page: a WebView showing a web map centred on the target place, with the target's longitude
 * and latitude below it. The target can be set before the view exists; the first load shows it.
 */
public class EarthFragment extends BaseFragment {

    // Latitude first, then longitude, twice: the marker and the map centre.
    private static final String MAP_URL = "https://www.openstreetmap.org/?mlat=%1$f&mlon=%2$f#map=15/%1$f/%2$f";

    private WebView webView;
    private TextView txtLongitude, txtLatitude;
    private double mLongitude = 116.404;//经度
    private double mLatitude = 39.915;//纬度

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_ear");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_earth, container, false);
        txtLongitude = root.findViewById(R.id.fea_txt_longitude);
        txtLatitude = root.findViewById(R.id.fea_txt_latitude);
        initWebView(root.findViewById(R.id.fea_map_layout));
        loadUrl();
        return root;
    }

    private void initWebView(FrameLayout mapLayout) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(getActivity().getApplicationContext());
        webView.setLayoutParams(param);
        mapLayout.addView(webView);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUserAgentString(getResources().getString(R.string.web_ua));
        // Keeps the map's own links and redirects inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 设置地图目标位置，isLoad为true且页面已创建时立即加载
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void setMapLocation(double longitude, double latitude, boolean isLoad) {
        mLongitude = longitude;
        mLatitude = latitude;
        if (isLoad) {
            loadUrl();
        }
    }

    /**
     * 加载当前目标位置的地图页面，页面未创建时不做任何事
     */
    public void loadUrl() {
        if (webView == null) {
            return;
        }
        txtLongitude.setText("经度：" + mLongitude);
        txtLatitude.setText("纬度：" + mLatitude);
        webView.loadUrl(String.format(Locale.US, MAP_URL, mLatitude, mLongitude));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached before destroy(), as WebView requires; loadUrl does nothing from here on.
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
    }

    @Override
    public void dialogClick(boolean isPositive, DialogType type) {

    }

    @Override
    public void networkResult(int flag, int resultCode, String body) {

    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }
}
