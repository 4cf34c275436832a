/*
 * Shows a captcha dialog and hands the resulting token to a callback. showDialog creates a new
 * dialog and registers a listener. It then initialises the dialog with the app id from
 * ServerConfig and the maps built by getConfig and getTokenConfig, and shows it. getConfig reads
 * the ServerConfig static fields at call time, so ServerConfig.changeConfig must run before
 * showDialog for its values to apply.
 */
package com.kotlin.core.huotui.captcha;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.base.core.ui.BaseCallback;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;

import java.util.HashMap;
import java.util.Map;

public class CaptchaUtils {
    private static final String TAG = "CaptchaUtils";

    /**
     * callback may be null; the dialog still closes on success, but no one receives the token.
     */
    public static void showDialog(BaseCallback callback, Context mContext) {
        CaptchaDialog mCaptDialog = new CaptchaDialog(mContext);
        mCaptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mCaptDialog.setListener(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map callbackData) {
                Log.e(TAG, "dxCaptchaEvent:" + dxCaptchaEvent);
                // Only the success event is handled; any other event leaves the dialog open and
                // calls nothing.
                switch (dxCaptchaEvent) {
                    case DXCAPTCHA_SUCCESS:
                        if (callback != null) {
                            // The token goes through as the raw Object stored under the token key
                            // of callbackData.
                            callback.response(callbackData.get("token"));
                            Log.e(TAG, "token:" + callbackData.get("token"));
                        }
                        mCaptDialog.dismiss();
                        break;
                }
            }
        });
        String appid = ServerConfig.APPID;
        int perWidth = 80;
        mCaptDialog.init(appid, getConfig(), getTokenConfig(), perWidth);
        // A new dialog is built on every call, so this check only keeps show from running on a
        // dialog that is already up.
        if (!mCaptDialog.isShowing()) {
            mCaptDialog.show();
        }
    }

    /**
     * 初始化 SDK 时，传入的 HashMap
     */
    public static HashMap<String, Object> getConfig() {
        HashMap<String, Object> mConfigs = new HashMap<>();
        Map<String, Object> customStyle = new HashMap<>();

        Map<String, Object> customLanguage = new HashMap<>();
        // The style and language maps are always present, even though nothing is put in them.
        mConfigs.put("customLanguage", customLanguage);
        mConfigs.put("customStyle", customStyle);
        mConfigs.put("language", "cn");

        boolean isPrivateCloud  = ServerConfig.IS_PRIVATE;
        // Addresses are added only for a private deployment, and each only when it is non-empty.
        // Otherwise the map holds just the language and the two style maps.
        if(isPrivateCloud){
            String apiServer = ServerConfig.API_SERVER;
            String uaJs = ServerConfig.UA_JS;
            String capJs = ServerConfig.CAP_JS;
            String constIdServer = ServerConfig.CONST_ID_SERVER;
            String constIdJs = ServerConfig.CONST_ID_JS;

            if(!TextUtils.isEmpty(apiServer))
            mConfigs.put("apiServer", apiServer);

            if(!TextUtils.isEmpty(uaJs)) mConfigs.put("ua_js", uaJs);

            if(!TextUtils.isEmpty(capJs)) mConfigs.put("captchaJS", capJs);

            if(!TextUtils.isEmpty(constIdServer)) mConfigs.put("constIDServer", constIdServer);
            if(!TextUtils.isEmpty(constIdJs)) mConfigs.put("constID_js", constIdJs);

            // tpc and isSaaS are put in this branch even when every address is empty.
            mConfigs.put("tpc", ServerConfig.TPC);
            mConfigs.put("isSaaS", false);

        }
        return mConfigs;
    }

    /**
     * 初始化 SDK 时，传入的 HashMap
     */
    public static HashMap<String, String> getTokenConfig() {
        HashMap<String, String> mTokenConfigs = new HashMap<>();
        // A fresh map is built on each call, with its one flag given as the string true, not a
        // boolean.
        mTokenConfigs.put("PRIVATE_CLEAR_TOKEN", "true");
        return mTokenConfigs;
    }
}
