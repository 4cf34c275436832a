/*
 * Shows an in-app customer-service chat page in a WebView. initUi configures the WebView settings.
 * initData installs a download handler and the chrome client, then loads the fixed url. The client
 * reports load progress back through a callback that drives the progress bar. The title's back
 * button and the system back key share one handler, which steps back through the WebView history
 * before closing the screen.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.tool.NoDoubleClickListener;
import com.kotlin.core.huotui.R;

public class KefuActivity extends BaseActivity {

    public final static String url = "https://support.example/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID";
    @BindView(R.id.webview)
    WebView mwebView;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    /**
     * Created in initData. onActivityResult forwards results to it, so it is only usable once
     * initData has run.
     */
    UdeskWebChromeClient client;
    @Override
    public void initUi() {
        base_title.setDefalutTtitle("在线客服");
        mwebView.requestFocusFromTouch();
        mwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mwebView.setScrollbarFadingEnabled(false);
        WebSettings webSettings = mwebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.supportMultipleWindows();
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // setDisplayZoomControls only exists from API 11, so the guard keeps older devices from
        // calling it. Pinch zoom stays on through the built-in controls while their on-screen
        // buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);


    }

    @Override
    public void initData() {

        // The WebView does not download files itself. Each download URL is handed to an
        // ACTION_VIEW intent so another app can open it.
        mwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        client = new UdeskWebChromeClient(mActivity, new BaseCallback<Integer>() {
            @Override
            public void response(Integer progress) {
                // Progress 1–99 shows the bar if it is hidden and sets its value, so 40 gives a
                // visible bar at 40. At 100 the bar is hidden and the WebView is made visible. At
                // 0 or any other value neither view changes.
                if (progress > 0 && progress < 100) {
                    if (View.GONE == pbBar.getVisibility()) {
                        pbBar.setVisibility(View.VISIBLE);
                    }
                    pbBar.setProgress(progress);
                } else if (progress == 100) {
                    pbBar.setVisibility(View.GONE);
                    mwebView.setVisibility(View.VISIBLE);

                }
            }
        });

        mwebView.setWebChromeClient(client);
        mwebView.loadUrl(url);
    }

    @Override
    public void initListener() {
        base_title.rlLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Going back in page history first keeps the user inside the chat flow. The
                // activity closes only when there is no earlier page.
                if(mwebView.canGoBack()){
                    mwebView.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through the title button's click keeps both paths on the
        // same history-then-finish logic.
        base_title.rlLeft.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        client.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_kefu;
    }
}
