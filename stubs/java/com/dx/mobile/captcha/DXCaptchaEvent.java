/*
 * Stand-in for the Dingxiang captcha SDK (com.dx.mobile.captcha), which is not served: a view
 * whose one button hands back a token.
 */
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS
}
