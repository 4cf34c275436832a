/*
 * Base dialog that positions itself by the gravity given at construction. onCreate sets its
 * content from getContentView, binds views, calls initView, and then sizes the window. Subclasses
 * supply the layout and view setup and may override isMach for full width.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.kotlin.core.fastbase.R;

public abstract class BaseDialog extends Dialog {

    int gravity = 0;
    Context context = null;

    public BaseDialog(@NonNull Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window gravity comes from the constructor.
        window.setGravity(gravity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent background, so the content layout alone defines the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only bottom-anchored dialogs get the slide animation style.
        if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentView());
        // Binds after the content view is set so the annotated views can be found.
        ButterKnife.bind(this);
        // Touching outside the dialog closes it.
        setCanceledOnTouchOutside(true);

        initView();
        // Size is applied after initView: wrap_content both ways, or full width when isMach
        // returns true.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (isMach()) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        this.getWindow().setAttributes(lp);
    }

    /**
     * Override to return true for a full-width dialog; the height stays wrap_content.
     */
    protected boolean isMach() {
        return false;
    }


    protected abstract int getContentView();

    protected abstract void initView();

}
