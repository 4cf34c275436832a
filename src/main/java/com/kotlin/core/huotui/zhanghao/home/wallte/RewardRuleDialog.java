/*
 * Shows a centered dialog containing the rule text passed in, with a button that dismisses it.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;

public class RewardRuleDialog extends BaseDialog {
    /**
     * This is stored until initView sets it on the view. WalleteFragment passes its rule field,
     * which is empty until getRooki succeeds.
     */
    String content;
    public RewardRuleDialog(Context context,String content) {
        super(context,Gravity.CENTER);
        this.content=content;
    }

    protected void initView() {

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_know=findViewById(R.id.tv_know);
        // NoDoubleClickListener routes taps to onNoDoubleClick, which closes the dialog.
        tv_know.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tv_content.setText(content);
    }

    protected int getContentView() {
        return R.layout.dialog_reward_rule;
    }


}
