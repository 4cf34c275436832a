/*
 * Shows the stored user's phone and, when the change button is tapped, opens CheckPhoneActivity
 * with flag "0" so the phone is verified before it is replaced.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_revise)
    Button btnRevise;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("绑定手机号");

        // The user bean is read here without the check AccountsActivity makes, so this screen
        // relies on a user already being stored in KsstoreSp.
        tvPhone.setText(KsstoreSp.getUserBean().getPhone());

        btnRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转更换手机号
                CheckPhoneActivity.toCheckPhoneActivity(mActivity,"0");
            }
        });
        base_title.setLineVisible(true);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
