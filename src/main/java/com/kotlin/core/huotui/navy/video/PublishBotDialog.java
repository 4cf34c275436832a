/*
 * Bottom-anchored dialog with two choices: tv_fabu opens HehuorenActivity with 4 and tv_zhibo
 * opens it with 5, and each then dismisses the dialog, while the close icon only dismisses it.
 */
package com.kotlin.core.huotui.navy.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.navy.setting.HehuorenActivity;

public class PublishBotDialog extends BaseDialog {

    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.tv_zhibo)
    TextView tvZhibo;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Kept from the constructor because the click listeners need a Context to start
     * HehuorenActivity.
     */
    Context context;


    public PublishBotDialog(Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        // All three listeners dereference the bound view fields, so those fields must already be
        // set when initView runs.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started through the stored context before dismiss() closes the
                // dialog.
                HehuorenActivity.toHehuorenActivity(context, 4);
                dismiss();
            }
        });

        tvZhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HehuorenActivity.toHehuorenActivity(context, 5);
                dismiss();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_publish_bot;
    }
}
