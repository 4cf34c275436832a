/*
 * Keeps the captcha app ids for the login, code-login, register and reset-password flows and
 * passes captcha results to a Vertifylistener. showCaptchaDialog shows nothing and ignores its
 * context and app id: it calls vertify at once with empty randstr and ticket, so callers go
 * straight on to their code request.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.content.Context;

import org.json.JSONObject;

public class CaptchaUtil {

    public static String login_id = "YOUR_CAPTCHA_APP_ID_1";
    public static String login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_2";
    public static String regiser_id = "YOUR_CAPTCHA_APP_ID_3";
    public static String forget_pass_id = "YOUR_CAPTCHA_APP_ID_4";

    public static void showCaptchaDialog(Context context, String appId, Vertifylistener listener) {
        if (listener != null) {
            listener.vertify("", "");
        }
    }


    /**
     * Forwards randstr and ticket whatever the ret code is; a missing key makes the JSON getters
     * throw, which is caught and printed, and the listener is then not called.
     */
    private static void handleCallback(JSONObject ret, Vertifylistener vertifylistener) {
        try {
            int retCode = ret.getInt("ret");
            if (retCode == 0) {
                String.format("验证成功:%s", ret.toString());
            } else if (retCode == -1001) {
                String.format("验证码加载错误:%s", ret.toString());
            } else {
                String.format("用戶(可能)关闭验证码未验证成功:%s", ret.toString());
            }
            vertifylistener.vertify(ret.getString("randstr"), ret.getString("ticket"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Vertifylistener {
        void vertify(String randstr, String ticket);

        void cancle();
    }

    /**
     * Only login_id differs between the two branches; the other three ids get the same values
     * either way.
     */
    public static void init(boolean isOnline) {

        if (isOnline) {
            login_id = "YOUR_CAPTCHA_APP_ID_5";
            login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_2";
            regiser_id = "YOUR_CAPTCHA_APP_ID_3";
            forget_pass_id = "YOUR_CAPTCHA_APP_ID_4";
        } else {
            login_id = "YOUR_CAPTCHA_APP_ID_2";
            login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_2";
            regiser_id = "YOUR_CAPTCHA_APP_ID_3";
            forget_pass_id = "YOUR_CAPTCHA_APP_ID_4";
        }

    }
}
