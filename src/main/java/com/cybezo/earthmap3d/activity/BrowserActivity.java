/*
 * Shows the web page passed in the intent inside a WebView that is built at runtime, and hides
 * parts of that page by injecting JavaScript chosen by the tab index. onCreate reads the "url" and
 * "index" extras. loadUrl then creates and configures the WebView only when the url is not empty,
 * registers this activity as the listener of WebClientUtil and ChromeClientUtil, and starts the
 * load. Page events come back through the WebClientListener methods. onPageStarted defines polling
 * removal functions, onProgressChanged runs them for index 2, and onPageFinished hides elements
 * for indexes 0 and 1 and clears the background cover. onDestroy tears the WebView down through
 * releaseWebClient.
 */
package com.cybezo.earthmap3d.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.databinding.ActivityBrowserBinding;
import com.cybezo.earthmap3d.listener.WebClientListener;
import com.cybezo.earthmap3d.utils.ChromeClientUtil;
import com.cybezo.earthmap3d.utils.WebClientUtil;
import com.cybezo.loadingdialog.LoadingDialog;

public class BrowserActivity extends AppCompatActivity implements WebClientListener, View.OnClickListener {

    private ActivityBrowserBinding mBinding;
    private String url;
    /**
     * Selects which hiding scripts run: 0 and 1 in onPageFinished, 2 in onProgressChanged; any
     * other value hides nothing.
     */
    private int tabIndex;
    /**
     * Stays null until loadUrl builds it for a non-empty url, and becomes null again after
     * releaseWebClient.
     */
    private WebView webView;
    private WebClientUtil webClientUtil;
    private ChromeClientUtil chromeClientUtil;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        url = getIntent().getStringExtra("url");
        // Defaults to 0, the first script set, when the extra is missing.
        tabIndex = getIntent().getIntExtra("index", 0);
        initView();
        // Runs after setContentView so abrWebGroup exists when loadUrl adds the WebView to it.
        loadUrl();
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_bwr");
    }

    private void initView() {
        mBinding.fbrBtnBack.setOnClickListener(this);
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    private void initWebClient() {
        Log.e("Web Client", "Web client create...");
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Created in code, not in the layout, so each load gets a fresh view that releaseWebClient
        // can detach and destroy.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(param);
        // The MATCH_PARENT params make the view fill abrWebGroup.
        mBinding.abrWebGroup.addView(webView);
        webClientUtil = new WebClientUtil(this);
        // Both clients report page events back to this activity's WebClientListener methods, so
        // every callback below can reach webView.
        webClientUtil.setListener(this);
        chromeClientUtil = new ChromeClientUtil();
        chromeClientUtil.setListener(this);
        // Lets http resources load inside https pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Needed for every javascript: URL and evaluateJavascript call in this class.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowContentAccess(true);
        // The user agent text comes from the R.string.web_ua resource.
        webView.getSettings().setUserAgentString(getResources().getString(R.string.web_ua));
        webView.setWebViewClient(webClientUtil);
        webView.setWebChromeClient(chromeClientUtil);
    }

    public void loadUrl() {
        // With an empty url the method only logs, no WebView is created, and webView stays null.
        if (true == url.isEmpty()) {
            Log.e("Web Client", "URL is null");
        } else {
            initWebClient();
            Log.e("Web Client", "Start url loading：" + url);
            webView.loadUrl(url);
        }
    }

    public void releaseWebClient() {
        if (null != webView) {
            // The current page is replaced with an empty HTML document and the history is cleared
            // before the view is detached and destroyed. The view has to leave its parent before
            // destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // A second call, or a delayed runnable that checks for null, then sees no view; a
            // repeated release only logs.
            webView = null;
        }
        Log.e("Web Client", "Web client release...");
    }

    /**
     * 注入移除标题栏、logo和弹窗的脚本函数，加载完成后调用
     */
    @Override
    public void onPageStarted(String url) {
        Log.e("web", "网页开始加载:" + url);
        // Each of these three lines only defines a function. Once called, the function polls every
        // 50 ms for one selector, removes the first match and stops polling. onProgressChanged
        // calls all three when progress reaches 100 and tabIndex is 2.
        webView.loadUrl("javascript:function hideTitle() {var checkAndRemoveAds = () => {var adElement = document.querySelector('#fis_elm__7'); if (adElement) { adElement.remove();console.log('标题栏已移除');clearInterval(intervalId); }};var intervalId = setInterval(checkAndRemoveAds, 50);}");
        webView.loadUrl("javascript:function hideLogo() {var checkAndRemoveAds = () => {var adElement = document.querySelector('.pano-logo'); if (adElement) { adElement.remove();console.log('logo已移除');clearInterval(intervalId); }};var intervalId = setInterval(checkAndRemoveAds, 50);}");
        webView.loadUrl("javascript:function hidePopup() {var checkAndRemoveAds = () => {var adElement = document.querySelector('#downloadnativepopup'); if (adElement) { adElement.remove();console.log('弹窗已移除');clearInterval(intervalId); }};var intervalId = setInterval(checkAndRemoveAds, 50);}");
    }

    /**
     * 页面加载完毕后按页面类型隐藏多余元素
     */
    @Override
    public void onPageFinished() {
        // A Handler built without a looper uses the current thread's looper. The null check inside
        // guards against a release that happens during the 50 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != webView) {
                    switch (tabIndex) {
                        // Each element is hidden in two steps: one javascript: URL defines the
                        // function and the next one calls it. A definition must therefore be
                        // loaded before its call.
                        case 0:
                            //google底部地址删除
                            webView.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
                            webView.loadUrl("javascript:hideGoogleBottom();");
                            //google顶部除地址删除
                            webView.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideGoogleTop();");
                            //QQ搜索框删除
                            webView.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideQQSearch();");
                            break;
                        // Index 2 hides nothing here, because its removals run from
                        // onProgressChanged.
                        case 2:
                            break;
                        case 1:
                            //去除侧栏广告
                            webView.loadUrl("javascript:function hideAd() {var btnAd = document.getElementsByClassName('block-justify-center');btnAd[2].style.display='none'}");
                            webView.loadUrl("javascript:hideAd();");
                            //去除侧栏广告
                            webView.loadUrl("javascript:function hideAd() {var btnAd = document.getElementsByClassName('block-justify-center');btnAd[3].style.display='none'}");
                            webView.loadUrl("javascript:hideAd();");
                            //去除底部功能
                            webView.loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideBottom();");
                            //去除logo
                            webView.loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideLogo();");
                            //去除右上角收藏等
                            webView.loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
                            webView.loadUrl("javascript:hideTop();");
                            //去除直播间广告
                            webView.loadUrl("javascript:function hideAd() {var checkAndRemoveAds = () => {var adElement = document.querySelector('.Ads_ads_2vcYaB'); if (adElement) { adElement.remove();clearInterval(intervalId); }};var intervalId = setInterval(checkAndRemoveAds, 50);}");
                            webView.loadUrl("javascript:hideAd();");
                            //去除618广告
                            webView.loadUrl("javascript:function hideAd618() {var btnRight = document.getElementsByClassName('block-horizontal-layout block-justify-center block-align-center');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
                            webView.loadUrl("javascript:hideAd618();");
                            break;
                    }
                    Log.e("web", "加载完成");
                    // The cover view is hidden for every tab once the scripts are sent, but only
                    // while the WebView still exists.
                    mBinding.fbrScenicBg.setVisibility(View.GONE);
                }
            }
        }, 50);
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void shouldOverrideUrlLoading(String url) {

    }

    @Override
    public void onProgressChanged(int newProgress) {
        //网页进度条
        mBinding.fbrLoadProgress.setProgress(newProgress);
        // At 100 percent on tab 2 this calls the functions defined in onPageStarted. If 100 is
        // reported more than once, each report starts new pollers.
        if (100 == newProgress && tabIndex == 2) {
            webView.evaluateJavascript("hideTitle();",null);
            webView.evaluateJavascript("hideLogo();",null);
            webView.evaluateJavascript("hidePopup();",null);
        }
        Log.e("web", "load:" + newProgress);
    }

    @Override
    public void onReceivedIcon(Bitmap icon) {

    }

    @Override
    public void onClearHistory(String url, String title) {

    }

    @Override
    public void onReceivedError() {

    }

    @Override
    public void onReceivedHttpError() {

    }

    @Override
    public void onReceivedSslError() {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button closes this screen, and onDestroy then releases the WebView.
        if (R.id.fbr_btn_back == id) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseWebClient runs before mBinding is cleared and sets webView to null. A pending
        // onPageFinished runnable then stops at its null check and never touches the cleared
        // binding.
        releaseWebClient();
        mBinding = null;
    }
}
