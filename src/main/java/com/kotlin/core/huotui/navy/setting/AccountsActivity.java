/*
 * Account-and-security screen that shows the stored user's number and phone and sends three rows
 * on to follow-up screens: phone binding, login password change, and CheckPhoneActivity with flag
 * "1" to set a pay password. It keeps no state of its own, and everything it shows is read once
 * from KsstoreSp's user bean in initUi.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;

public class AccountsActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.ll_pay_pw)
    RelativeLayout llPayPw;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_accounts;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("账号与安全");
        // The texts are set only when EmptyUtils reports a user bean, so with none the two views
        // keep the text the layout gives them.
        if (EmptyUtils.isNotEmpty(KsstoreSp.getUserBean())) {
            tvAccount.setText(KsstoreSp.getUserBean().getNumber());
            tvPhone.setText(KsstoreSp.getUserBean().getPhone());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.rl_bind_phone, R.id.ll_login, R.id.ll_pay_pw})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_phone:
                startNewActivity(BindPhoneActivity.class);
                break;
            case R.id.ll_login:
                //修改登录密码
                startNewActivity(RevisePassWordActivity.class);
                break;
            case R.id.ll_pay_pw:
                //设置支付密码
                CheckPhoneActivity.toCheckPhoneActivity(mActivity,"1");
                break;
            default:
                break;
        }

    }
}
