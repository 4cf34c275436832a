/*
 * A six-digit payment PIN pad. Digit keys fill a buffer, the delete key removes the last digit,
 * and after each key the dots row is redrawn from the buffer length. Reaching six digits calls
 * finishPwd; close and forgot-password taps go to the listener, and reSetView empties the buffer.
 */
package com.example.common.paydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;

/**
 * 支付密码键盘：输满6位回调 finishPwd
 */
public class InputPwdView extends LinearLayout {
    /**
     * Twelve keys fill a 3-by-4 grid; the empty label makes a blank cell under 7 and the delete
     * label sits under 9.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private final StringBuilder pwd = new StringBuilder();
    private final LinearLayout llPwd;
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_input_pwd, this);
        llPwd = findViewById(R.id.ll_pwd);
        TextView tvForget = findViewById(R.id.tv_forget);
        tvForget.setText("忘记密码？");
        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.hide();
            }
        });
        tvForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.forgetPwd();
            }
        });
        GridLayout keyboard = findViewById(R.id.gl_keyboard);
        // Each key is a third of the screen width wide and half that high, so a 1080-pixel screen
        // gives 360 by 180 keys.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            TextView tvKey = new TextView(context);
            tvKey.setText(key);
            tvKey.setGravity(Gravity.CENTER);
            tvKey.setTextSize(20);
            tvKey.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            keyboard.addView(tvKey, width, width / 2);
        }
    }

    private void onKey(String key) {
        // Delete on an empty buffer does nothing but redraw.
        if ("删除".equals(key)) {
            if (pwd.length() > 0) pwd.deleteCharAt(pwd.length() - 1);
        } else if (!key.isEmpty() && pwd.length() < 6) {
            pwd.append(key);
            // finishPwd runs once, when the sixth digit goes in; more digits are ignored until one
            // is deleted or the pad is reset.
            if (pwd.length() == 6 && listener != null) listener.finishPwd(pwd.toString());
        }
        // Redraws after every key, so the dots always match the buffer.
        showPwd();
    }

    private void showPwd() {
        // Each child of the dots row is treated as a TextView; child i shows a dot while i is
        // below the number of digits typed.
        for (int i = 0; i < llPwd.getChildCount(); i++) {
            ((TextView) llPwd.getChildAt(i)).setText(i < pwd.length() ? "●" : "");
        }
    }

    public void reSetView() {
        pwd.setLength(0);
        showPwd();
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }
}
