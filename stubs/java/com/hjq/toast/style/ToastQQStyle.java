/*
 * Stand-in for the com.hjq.toast library's QQ style: white text on black.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;

import com.hjq.toast.IToastStyle;

public class ToastQQStyle implements IToastStyle {
    public ToastQQStyle(Context context) {
    }

    @Override
    public int getBackgroundColor() {
        return 0xFF333333;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}
