package com.kotlin.core.huotui.zhanghao.login;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: the view is disabled and shows the seconds left, then its text comes back.
 */
public class IdentifyCodeTool {

    public static void startTime(final TextView textView) {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
