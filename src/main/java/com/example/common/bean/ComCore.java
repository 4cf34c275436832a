/*
 * Initializes shared libraries at app start from a ComInitBean. It stores the Application and the
 * WX key in static fields, then sets up BaseCore with the base URL, logging, the Umeng SDK, the
 * share platform keys and the image preview loader.
 */
package com.example.common.bean;

import android.app.Application;

import com.base.core.ui.BaseCore;
import com.example.common.Preview.PreImageLoader;
import com.example.common.utils.LogUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class ComCore {
    public static Application app;
    public static String wxKey;
    public static void init(Application application, ComInitBean bean){
        app=application;
        wxKey=bean.WXKey;
        // 初始化app
        BaseCore.init(application, bean.baseUrl, true);
        LogUtils.init();
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(application, bean.UMKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 微信
        PlatformConfig.setWeixin(bean.WXKey, bean.WXScreat);
        ZoomMediaLoader.getInstance().init(new PreImageLoader());
    }
}
