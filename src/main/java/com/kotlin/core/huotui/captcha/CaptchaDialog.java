package com.kotlin.core.huotui.captcha;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;

import java.util.HashMap;

/**
 * 顶象验证码弹窗: hosts the captcha view at percentWidth% of the screen width and hands its events
 * to the listener.
 */
public class CaptchaDialog extends Dialog {

    private DXCaptchaListener listener;

    public CaptchaDialog(Context context) {
        super(context);
    }

    /**
     * The captcha view takes no config, so config and tokenConfig stay unused here.
     */
    public void init(String appId, HashMap<String, Object> config, HashMap<String, String> tokenConfig, int percentWidth) {
        DXCaptchaView captchaView = new DXCaptchaView(getContext());
        captchaView.init(appId);
        int width = getContext().getResources().getDisplayMetrics().widthPixels * percentWidth / 100;
        setContentView(captchaView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        captchaView.startToLoad((webView, event, data) -> {
            if (listener != null) {
                listener.handleEvent(webView, event, data);
            }
        });
    }

    public void setListener(DXCaptchaListener listener) {
        this.listener = listener;
    }
}
