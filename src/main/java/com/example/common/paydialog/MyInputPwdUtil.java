/*
 * Shows the PIN pad in a dialog at the bottom of the screen. One pad view is built per instance
 * and reused, its listener is set through this class, and the dialog is created on the first show
 * and kept for later shows.
 */
package com.example.common.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.example.common.R;

/**
 * 底部弹出的支付密码框
 */
public class MyInputPwdUtil {
    private final InputPwdView inputPwdView;
    private final MyInputDialogBuilder myInputDialogBuilder;
    /**
     * Stays null until the first show; later shows reuse the same dialog.
     */
    private Dialog dialog;

    public MyInputPwdUtil(Context context) {
        inputPwdView = new InputPwdView(context);
        myInputDialogBuilder = new MyInputDialogBuilder(context);
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return myInputDialogBuilder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        inputPwdView.setListener(listener);
    }

    /** The pad opens empty each time. */
    public void show() {
        inputPwdView.reSetView();
        if (dialog == null) {
            // The builder's settings are read only here, so setAnimStyle after the first show
            // doesn't change this dialog.
            dialog = myInputDialogBuilder.create();
        }
        dialog.show();
    }

    public void hide() {
        // Before any show there is no dialog, and hide does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void reSetView() {
        inputPwdView.reSetView();
    }

    /**
     * Not static, so it can put the enclosing pad view into the dialog it creates.
     */
    public class MyInputDialogBuilder {
        private final Context context;
        private int animStyle;

        MyInputDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder so calls can be chained; a value of 0 means no window animation
         * resource is set.
         */
        public MyInputDialogBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        Dialog create() {
            Dialog dialog = new Dialog(context, R.style.BottomDialog);
            dialog.setContentView(inputPwdView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as the pad, placed at the bottom by the gravity above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(animStyle);
            return dialog;
        }
    }
}
