/*
 * Lets the user set a payment password. Callers start it through toPayPwActivity with a code and a
 * flag, which are copied from the intent extras in initUi. A PasswordView enables the confirm
 * button only at six characters. The button sends the password and code through patchPayPass. On
 * success it shows a message, fetches the user info again, removes CheckPhoneActivity through
 * ActivityHandler and finishes.
 */
package com.kotlin.core.huotui.navy.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.example.common.widgets.PasswordView;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;

import java.util.HashMap;
import java.util.Map;

public class PayPwActivity extends BaseActivity {

    @BindView(R.id.passwordview)
    PasswordView passwordview;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Both fields stay null when the matching extra is absent, and code is sent as-is in the
     * request even then.
     */
    private String code,flg;

    public static void toPayPwActivity(Context context,String code,String flg) {
        Intent it = new Intent(context, PayPwActivity.class);
        it.putExtra("code",code);
        it.putExtra("flg",flg);
        context.startActivity(it);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_pw;
    }

    @Override
    public void initUi() {
        if(getIntent().hasExtra("code")){
            code = getIntent().getStringExtra("code");
        }
        if(getIntent().hasExtra("flg")){
            flg = getIntent().getStringExtra("flg");
        }

        // With this flag set to false, both conditionals below pick the "set a payment password"
        // title and prompt rather than the reset strings.
        boolean paypass_status = false;//是否有支付密码
        base_title.setDefalutTtitle(getString(paypass_status?R.string.chongzhizhimumima:R.string.shehzizhifumima));
        tvName.setText(getString(paypass_status?R.string.shezhixindezhifumima:R.string.qingshezhizhifumima));
        base_title.setLineVisible(true);
    }

    @Override
    public void initData() {

        passwordview.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String s) {
                // The button is enabled only at exactly six characters, so typing a fifth digit or
                // deleting the sixth disables it again.
                if (passwordview.getPassword().length() == 6) {
                    btnSure.setEnabled(true);
                } else {
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void passwordComplete() {
                // Completion enables the button no matter what length check ran before it.
                btnSure.setEnabled(true);
            }

            @Override
            public void keyEnterPress(String s, boolean b) {
                if (!b) {
                }
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body carries only the entered password and the code passed in by the
                // caller.
                Map<String, Object> map = new HashMap<>();
                map.put("password", passwordview.getPassword());
                map.put("code", code);
                RetrofitClient.createApi(ApiStore.class).patchPayPass(JsonPostUtil.getNormalBody(map))
                        .compose(RxHelper.<Object>handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object data) {
                                showMessage(getString(R.string.shezhichenggong));
                                // Fetches the user info again through CommonContrl, with no
                                // callback, before this screen closes.
                                CommonContrl.getUserInfo(rxManager,null);
                                // Removes any CheckPhoneActivity registered with ActivityHandler
                                // before this activity finishes itself.
                                ActivityHandler.getInstance().removeActivity(CheckPhoneActivity.class);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void initListener() {

    }
}
