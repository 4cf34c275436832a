/*
 * Stand-in for the Dingxiang captcha SDK (com.dx.mobile.captcha), which is not served: a view
 * whose one button hands back a token.
 */
package com.dx.mobile.captcha;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends FrameLayout {
    private String appId;

    public DXCaptchaView(Context context) {
        super(context);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void startToLoad(final DXCaptchaListener listener) {
        removeAllViews();
        Button button = new Button(getContext());
        button.setText("点击完成验证");
        button.setOnClickListener(v -> {
            Map<String, String> data = new HashMap<>();
            data.put("token", appId + ":" + UUID.randomUUID());
            listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, data);
        });
        addView(button);
    }
}
