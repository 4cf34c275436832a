/*
 * Shows one of three texts from the stored config, chosen by the "type" extra that toRuleActivity
 * sets. "注册" selects getRegister, "用户" selects getUser and "制度" selects getRule, and each choice
 * gets its own title.
 */
package com.kotlin.core.huotui.navy.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;

public class RuleActivity extends BaseActivity {

    private String type;

    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * Static entry point. The type string must be one of the three values initUi compares against,
     * or nothing is shown.
     */
    public static void toRuleActivity(Context context, String type) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rule;
    }

    @Override
    public void initUi() {
        // If the extra is missing, type stays null. Like any other unknown value, it then matches
        // none of the branches, so neither the title nor the text is set.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        if ("注册".equals(type)) {
            base_title.setDefalutTtitle("注册协议");
            tvName.setText(KsstoreSp.getConfig().getRegister());
        } else if ("用户".equals(type)) {
            base_title.setDefalutTtitle("用户协议");
            tvName.setText(KsstoreSp.getConfig().getUser());
        } else if ("制度".equals(type)) {
            base_title.setDefalutTtitle("规章制度");
            tvName.setText(KsstoreSp.getConfig().getRule());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
