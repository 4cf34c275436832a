/*
 * Static configuration set once at startup through init. It keeps the Application, a release flag
 * and shared style values, installs the default SmartRefreshLayout header and footer, starts the
 * X5 web core, sets the Retrofit base URL and sets up the toast style. BaseObserver reads
 * isRelease to choose toast text, and BaseActivity uses barColor as a color resource id.
 * titleColor, backImg and emptyImg are not set by init.
 */
package com.base.core.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.base.core.net.RetrofitClient;
import com.base.core.widget.refresh.TSRefreshFooter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.QbSdk;

public class BaseCore {

    private static final String TAG = "BaseCore";
    public static Application app;
    public static String titleColor;
    public static int barColor;
    public static int backImg;
    public static int emptyImg;
    public static boolean isRelease;

    public static void init(Application context, String baseurl, boolean release) {
        // app is assigned first because initWebX5 below passes it to QbSdk.
        app = context;
        // When true, BaseObserver shows generic network-error text instead of raw exception
        // messages.
        isRelease = release;

        // Every SmartRefreshLayout created afterwards gets a MaterialHeader with a black color
        // scheme unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context).setColorSchemeColors(Color.parseColor("#000000"));
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为自定义Footer
                return new TSRefreshFooter(context);
            }
        });
        initWebX5();
        RetrofitClient.init(baseurl);

        ToastUtils.init(context, new MyToastStyle(context));

    }

    private static void initWebX5() {
        // Turns off downloading the X5 core over non-Wi-Fi networks.
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.PreInitCallback pic = new QbSdk.PreInitCallback() {
            // Both callbacks only log progress; nothing waits for them.
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "web x5 : onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d(TAG, "web x5 : onViewInitFinished " + b);
            }
        };
        QbSdk.initX5Environment(app, pic);
    }
}
