/*
 * Toast style for ToastUtils that keeps the QQ-style layout but uses a white background with
 * opaque dark text (0xff alpha).
 */
package com.base.core.ui;

import android.content.Context;
import android.graphics.Color;

import com.hjq.toast.style.ToastQQStyle;

public class MyToastStyle extends ToastQQStyle {
    public MyToastStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getTextColor() {
        return 0xff1a1f26;
    }
}
