/*
 * Stand-in for the Dingxiang captcha SDK (com.dx.mobile.captcha), which is not served: a view
 * whose one button hands back a token.
 */
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> callbackData);
}
