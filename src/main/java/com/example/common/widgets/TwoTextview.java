/*
 * Vertical, centered pair of TextViews built in code, showing a title and a value in an order
 * setUI chooses.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下两行文字：标题和数值
 */
public class TwoTextview extends LinearLayout {
    private final TextView tvTop;
    private final TextView tvBottom;

    public TwoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvTop = new TextView(context);
        tvBottom = new TextView(context);
        addView(tvTop);
        addView(tvBottom);
    }

    /**
     * @param type 1：数值在上，标题在下；其他：标题在上
     */
    public void setUI(String title, String value, int type) {
        // With type 1 the value goes on top: setUI("余额", "12.00", 1) shows 12.00 above 余额.
        tvTop.setText(type == 1 ? value : title);
        tvBottom.setText(type == 1 ? title : value);
    }
}
