/*
 * Title bar widget that inflates a shared layout and applies the app-wide back icon, background
 * and title color held in BaseCore. By default, tapping the left area finishes the hosting
 * Activity. The setter methods then replace the title, the right-hand icon or text and the click
 * listeners, and show or hide the bottom line.
 */
package com.base.core.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.ui.BaseCore;
import com.kotlin.core.fastbase.R;

public class BaseTitleBar extends FrameLayout {
    public TextView tvRight, tvCenter;
    public ImageView imgLeft, imgRight;
    public RelativeLayout rlLeft, rlRight;
    public View view_line;
    public RelativeLayout rl_content;


    /**
     * Both shorter constructors pass through to the three-argument one, so all setup happens
     * there.
     */
    public BaseTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public BaseTitleBar(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout root's own layout params are dropped; addView
        // attaches it later with default FrameLayout params.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_base_title, null);
        tvRight = view.findViewById(R.id.tv_right_base);
        tvCenter = view.findViewById(R.id.commom_title_base);
        imgLeft = view.findViewById(R.id.img_left_base);
        imgRight = view.findViewById(R.id.img_right_base);
        rlLeft = view.findViewById(R.id.rl_left_base);
        rlRight = view.findViewById(R.id.rl_right_base);
        view_line = view.findViewById(R.id.view_line);
        rl_content = view.findViewById(R.id.rl_content);
        imgLeft.setImageResource(BaseCore.backImg);
        rl_content.setBackgroundResource(BaseCore.barColor);

        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, so BaseCore.titleColor must hold such a string.
        tvCenter.setTextColor(Color.parseColor(BaseCore.titleColor));

        // Default back behavior: the click casts the context to Activity, so the bar must be
        // created with an Activity context. setLeft replaces this listener.
        rlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });


        addView(view);
    }

    /**
     * 设置左边的按钮
     *
     * @param image               图标
     * @param onLeftClickListener
     */
    public void setLeft(@DrawableRes int image, OnClickListener onLeftClickListener) {
        imgLeft.setImageResource(image);
        rlLeft.setOnClickListener(onLeftClickListener);
    }


    /**
     * @param title               标题
     * @param image               右边控件的图标
     * @param onRightClickListener 右边按钮的监听事件
     */
    public void setDefalutTtitle(String title, @DrawableRes int image, OnClickListener onRightClickListener) {
        tvCenter.setText(title);
        // Only the icon changes here; tvRight keeps whatever text it already had.
        imgRight.setImageResource(image);
        rlRight.setOnClickListener(onRightClickListener);
    }

    /**
     * @param title               标题
     * @param onRightClickListener 右边按钮的监听事件
     */
    public void setDefalutTtitle(String title, String text, OnClickListener onRightClickListener) {
        tvCenter.setText(title);
        tvRight.setText(text);
        rlRight.setOnClickListener(onRightClickListener);
    }
    public void setDefalutTtitle(String title) {
        tvCenter.setText(title);
    }




    public void setLineVisible(boolean visible) {
        if (visible) {
            view_line.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the line also stops taking up space.
            view_line.setVisibility(GONE);
        }
    }


}
