/*
 * Centred two-button confirm dialog built from dialog_common. Its views are looked up only in
 * onCreate, which runs when the dialog is first shown. Until then setTitle, setLeft and setRight
 * meet null fields and change nothing. Either button dismisses the dialog and then calls left() or
 * right() on the listener.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.EmptyUtils;
import com.example.common.R;

/**
 * Description：确认弹窗
 */
public class CommonDailog extends Dialog {
    private TextView tvLeft;
    private TextView tvRight;
    private CommonListener listener;
    private TextView tvTitle;
    private TextView tv_count;



    public CommonDailog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);//设置dialog在屏幕中的位置
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        setContentView(R.layout.dialog_common);

        tvTitle = findViewById(R.id.tv_title);
        tv_count = findViewById(R.id.tv_count);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the button does nothing and the dialog stays open.
                if (listener != null) {
                    hide();
                    listener.left();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    hide();
                    listener.right();
                }
            }
        });

    }
    public void setListener(CommonListener listener) {
        this.listener = listener;
    }

    /**
     * The title is made visible only when it is non-empty; otherwise it keeps the layout's
     * visibility. An empty count hides its view.
     */
    public void setTitle(String title, String count) {
        if (tvTitle != null) {
            if(EmptyUtils.isNotEmpty(title)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

        }
        if (tv_count != null) {
            if(EmptyUtils.isNotEmpty(count)){
                tv_count.setText(count);
            }else {
                tv_count.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Empty text keeps the layout's own label.
     */
    public void setLeft(String text) {
        if (tvLeft != null) {
            if(EmptyUtils.isNotEmpty(text)){
                tvLeft.setText(text);
            }

        }
    }

    public void setRight(String text) {
        if (tvRight != null) {
            if(EmptyUtils.isNotEmpty(text)){
                tvRight.setText(text);
            }

        }
    }

    /**
     * Dismisses instead of only hiding the window, so both buttons end the dialog. Calling it when
     * the dialog is not showing does nothing.
     */
    @Override
    public void hide() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    public interface CommonListener{
        void left();
        void right();
    }
    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
