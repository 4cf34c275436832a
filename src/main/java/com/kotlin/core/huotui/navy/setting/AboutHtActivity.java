/*
 * Shows an about screen with a fixed title, an about text and the installed version name. Tapping
 * the agreement row opens RuleActivity with the argument "用户". Nothing is fetched from the network
 * and nothing is kept in fields.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.AppUtil;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;

public class AboutHtActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.rv_xieyi)
    RelativeLayout rvXieyi;
    @BindView(R.id.rl_banben)
    RelativeLayout rlBanben;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_ht;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("关于火推云");
    }

    @Override
    public void initData() {
        // Both texts come from local sources: the about text from the config that KsstoreSp holds,
        // and the version name through AppUtil for this activity.
        tvName.setText(KsstoreSp.getConfig().getAbout());
        tvBanben.setText(AppUtil.getVersionName(mActivity));
        rvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleActivity.toRuleActivity(mActivity,"用户");
            }
        });
    }

    @Override
    public void initListener() {

    }



}
