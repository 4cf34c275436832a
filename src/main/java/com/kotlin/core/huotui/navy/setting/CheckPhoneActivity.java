/*
 * Verifies the user's phone with an SMS code before a sensitive change. The caller's flag string
 * arrives as the "flg" extra and sets the scene for both requests: "0" gives app-bind-phone and
 * any other value gives set-pay-pass. Tapping the code view requests a code and starts its
 * countdown, and typing a code enables next. Next checks the code and, for flags "1" and "2",
 * passes the code and the flag on to PayPwActivity.
 */
package com.kotlin.core.huotui.navy.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.login.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

public class CheckPhoneActivity extends BaseActivity {

    /**
     * 验证手机号
     * 假如是更换手机号则传递0   设置支付密码 1   修改支付密码传递2
     */
    private String flg;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.view_line_et)
    View view_line_et;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Starts the screen with the flag in the "flg" string extra, which initUi reads back; the
     * callers here pass "0" to change the phone and "1" to set a pay password.
     */
    public static void toCheckPhoneActivity(Context context, String flg) {

        Intent intent = new Intent(context, CheckPhoneActivity.class);
        intent.putExtra("flg",flg);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_phone;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("flg")){
            flg=getIntent().getStringExtra("flg");
        }

        base_title.setDefalutTtitle("验证手机号");

        base_title.setLineVisible(true);
        tvPhone.setText(KsstoreSp.getUserBean().getPhone());
    }

    @Override
    public void initData() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The line and the button are reset first and switched back on only for non-blank
                // input, so the enabled state always follows the current trimmed text; for
                // example, typing only spaces leaves next disabled.
                view_line_et.setBackgroundColor(getResources().getColor(R.color.color_e2e2e2));
                btnNext.setEnabled(false);
                if (EmptyUtils.isNotEmpty(s.toString().trim())) {
                    view_line_et.setBackgroundColor(getResources().getColor(R.color.color_1badd1));
                    btnNext.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_code, R.id.btn_next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                doGetCode();

                break;
            case R.id.btn_next:
                //验证验证码
                codeCheck();

                break;

        }
    }

    /**
     * 验证验证码
     */
    private void codeCheck() {
        Map<String, Object> map = new HashMap<>();
        // The scene is taken from flg the same way as in doGetCode, so the code is checked under
        // the scene it was sent for; for example, flg "2" gives set-pay-pass.
        map.put("scene",flg.equals("0")?"app-bind-phone":"set-pay-pass");
        map.put("code", etCode.getText().toString().trim());

        RetrofitClient.createApi(ApiStore.class).getAuthCheck(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, Object> data) {

                        // The "ok" value is read through toString and parseBoolean, so anything
                        // other than a case-insensitive "true" counts as a failed check and
                        // nothing happens.
                        boolean ok = Boolean.parseBoolean(data.get("ok").toString());
                        if (ok){
                            // After a successful check, flag "0" stops here; only "1" and "2" move
                            // on.
                            if (!flg.equals("0")){
                                if (flg.equals("1")||flg.equals("2")){
                                    PayPwActivity.toPayPwActivity(mActivity,etCode.getText().toString().trim(),flg);
                                }
                            }
                        }

                    }
                });

    }


    private void doGetCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", flg.equals("0")?"app-bind-phone":"set-pay-pass");
        RetrofitClient.createApi(ApiStore.class).getAuthVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown starts only after the server accepts the request; on
                        // failure the code view is left as it was.
                        IdentifyCodeTool.startTime(tvCode);
                    }
                });
    }
}
