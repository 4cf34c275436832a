/*
 * Logs a user in either with phone and password or with phone and SMS code, reusing one text field
 * for both. isSmslogin selects the mode, and the SMS label toggles it along with the hints, icons
 * and the host's title. The code label goes through CaptchaUtil and then requests a code with
 * scene login. Login posts the phone, the type and the password or code, stores the returned token
 * and loads the user through CommonContrl.getUserInfo. Only after that does it open MainActivity.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseFragment;
import com.example.common.widgets.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    boolean showPass;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.img_type)
    ImageView imgType;
    /**
     * True when edtPassword holds an SMS code rather than a password; it also keeps the phone
     * clear icon hidden.
     */
    public boolean isSmslogin;

    @BindView(R.id.tv_register)
    TextView tv_register;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void initUi() {
        // Casts the host to LoginWithRegisterActivity and calls change(1); the fragment must live
        // in that activity or the cast throws ClassCastException.
        tv_register.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ((LoginWithRegisterActivity) getActivity()).change(1);
            }
        });
    }

    @Override
    public void initData() {

        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = edtPhone.getText().toString().trim();
                // The clear icon shows only for a non-blank phone in password mode; every phone
                // edit also rechecks the login button.
                if (EmptyUtils.isNotEmpty(phone) && !isSmslogin) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                checkStatus();
            }
        });
        edtPassword.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });


        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                // Same 11-character rule as doLogin, checked before the captcha so no captcha
                // round runs for a bad number.
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }

                CaptchaUtil.showCaptchaDialog(mActivity, CaptchaUtil.login_yanzheng_id, new CaptchaUtil.Vertifylistener() {
                    @Override
                    public void vertify(String randstr, String ticket) {
                        // Swaps to (ticket, randstr) to match doGetCode's parameter order.
                        doGetCode(ticket, randstr);
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends the phone and the scene with the captcha's ticket and randstr, so the server can check
     * the captcha before it sends a code.
     */
    private void doGetCode(String tickit, String randstr) {
        String phone = edtPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("scene", "login");
        params.put("ticket", tickit);
        params.put("randstr", randstr);
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(
                JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("验证码已经发送到您的手机");
                // The label is handed to IdentifyCodeTool.startTime only after the send succeeds.
                IdentifyCodeTool.startTime(tvGetCode);
            }
        });
    }


    @OnClick({R.id.bt_login, R.id.img_clear, R.id.tv_forget_pass, R.id.img_eye, R.id.tv_sms_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login://登录
                // SMS mode skips the phone check here; doLogin applies the same 11-character rule
                // for both types.
                if (isSmslogin) {
                    doLogin("code", "", "");
                    return;
                }
                String phone = edtPhone.getText().toString().trim();

                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                doLogin("pass", "", "");
                break;
            case R.id.img_clear:
                edtPhone.setText("");
                break;
            case R.id.tv_forget_pass://忘记密码
                ForgetPassActivity.toForgetPassActivity(mActivity);
                break;

            case R.id.img_eye://显示密码
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_according);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_pwd_hidden);
                }
                edtPassword.setSelection(edtPassword.getText().toString().length());
                break;
            case R.id.tv_sms_login://短信验证登录
                // Switching modes clears the shared field in both directions, so a typed password
                // is never sent as a code or the reverse.
                isSmslogin = !isSmslogin;
                if (isSmslogin) {
                    tvSmsLogin.setText("账号密码登录");
                    ((LoginWithRegisterActivity) getActivity()).setTitle("验证码登录");
                    tvGetCode.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    imgEye.setVisibility(View.GONE);
                    edtPassword.setHint("请输入验证码");
                    edtPassword.setText("");
                    imgType.setImageResource(R.drawable.login_icon_validation);
                } else {
                    tvSmsLogin.setText("短信验证登录");
                    ((LoginWithRegisterActivity) getActivity()).setTitle("登录");
                    tvGetCode.setVisibility(View.GONE);
                    imgEye.setVisibility(View.VISIBLE);
                    imgType.setImageResource(R.drawable.login_icon_codedlock);

                    // Untrimmed here, so a phone of only spaces shows the clear icon, unlike the
                    // trimmed check in the phone watcher.
                    if (EmptyUtils.isNotEmpty(edtPhone.getText().toString())) {
                        imgClear.setVisibility(View.VISIBLE);
                    }
                    // Restores the masking that matches showPass, since the eye state is kept
                    // through a trip into SMS mode.
                    if (showPass) {
                        edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    edtPassword.setText("");
                    edtPassword.setHint("请输入密码");
                }
                break;
        }
    }

    /**
     * type is pass or code and decides which empty-field message, which length rule and which
     * request key apply.
     */
    private void doLogin(final String type, String code, String token) {
        String phone = edtPhone.getText().toString().trim();
        String pass = edtPassword.getText().toString().trim();

        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        if (EmptyUtils.isEmpty(pass)) {
            if (type.equals("pass")) {
                showMessage("请输入密码");
            } else {
                showMessage("请输入验证码");
            }
            return;
        }

        // The six-character minimum applies only to passwords: in pass mode abc12 is rejected,
        // while in code mode a 4-digit code such as 1234 goes through.
        if (!(pass.length() >= 6) && type.equals("pass")) {
            showMessage("密码最少6位");
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // The shared field is sent as password in pass mode and as code otherwise.
        if (type.equals("pass")) {
            params.put("password", pass);
        } else {
            params.put("code", pass);
        }
        RetrofitClient.createApi(ApiStore.class).login(JsonPostUtil.getNormalBody(params)
        ).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
            @Override
            protected void onSuccess(Map<String, Object> data) {
                // The token is cast straight to String and saved before getUserInfo is called, so
                // it is already stored when the user request starts.
                String token = (String) data.get("token");
                DefalutSp.putToken(token);
                // Navigation waits for the user info: getUserInfo calls the listener only on
                // success, so a failed request leaves the user on this screen.
                CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                    @Override
                    public void getUserInfo(UserBean bean) {
                        // Calls ActivityHandler's finishAllActivityEcepteCurrent, then opens
                        // MainActivity and finishes the host activity.
                        ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                        startActivity(new Intent(mActivity, MainActivity.class));
                        getActivity().finish();
                    }
                });
            }
        });
    }

    /**
     * Enables login once both fields hold non-blank text; trimming here means spaces alone keep
     * the button disabled.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString().trim();
        String pass = edtPassword.getText().toString().trim();
        if (EmptyUtils.isNotEmpty(phone) && EmptyUtils.isNotEmpty(pass)) {
            btLogin.setEnabled(true);
        } else {
            btLogin.setEnabled(false);
        }
    }

}
