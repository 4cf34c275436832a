/*
 * Sets up process-wide state when the app starts. onCreate fills BaseCore's static appearance
 * settings and initializes ComCore with a base URL and empty keys. In release builds it installs a
 * crash listener that logs and exits through ActivityHandler. It then switches the video player to
 * the ijk factory with logging off and starts Bugly crash reporting. attachBaseContext installs
 * MultiDex before any of this runs.
 */
package com.kotlin.core.huotui;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCore;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.example.common.bean.ComCore;
import com.example.common.bean.ComInitBean;
import com.example.common.bean.ComInitBuilder;
import com.example.common.utils.LogUtils;
import com.kotlin.core.huotui.utils.CrashClient;
import com.tencent.bugly.crashreport.CrashReport;

public class HTApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseCore.barColor = R.color.color_313B49;//状态栏颜色
        BaseCore.titleColor = "#ffffff";//状态栏字体颜色
        BaseCore.backImg = R.drawable.icon_back_white;
        BaseCore.emptyImg = R.drawable.img_null;
        ComInitBean bean = new ComInitBuilder().setBaseUrl("https://www.api-host.example/").setUMKey("").setWXKey("")
                .setWXScreat("").setZFBKey("").creat();
        ComCore.init(this, bean);

        // The custom crash handler is installed only in release builds; ComCore.init sets
        // BaseCore.isRelease, so it is read after that.
        if (BaseCore.isRelease) {
            CrashClient.init(new CrashClient.CrashListener() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // Only the cause's message is logged, so an error with no cause exits without
                    // any log line.
                    if (e != null && e.getCause() != null) {
                        LogUtils.e(e.getCause().getMessage());
                    }
                    ActivityHandler.getInstance().AppExit();
                }
            });
        }

        // The config is set in Application.onCreate, before any activity exists, so players
        // created afterwards use the ijk factory.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                //                设置ijk播放器
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before onCreate touches
        // classes that may live in secondary dex files.
        MultiDex.install(this);
    }
}
