/*
 * Resets the login password by phone: the user enters a phone number, an SMS code and the new
 * password twice. Tapping the code label goes through CaptchaUtil.showCaptchaDialog and then
 * requests a code with scene update-login-pass. Tapping reset validates every field and posts them
 * to forgetLoginPass, closing the screen on success. Text watchers enable the reset button when
 * all four fields hold text and show a match or mismatch icon for the two password fields.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.content.Context;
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
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.widgets.DefaultWacher;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassActivity extends BaseActivity {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.tv_forget_code_tx)
    TextView tvGetCode;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.img_check_pass)
    ImageView imgCheckPass;

    /**
     * Whether the first password field shows plain text; flipped by the eye icon.
     */
    boolean showPass;
    boolean isAgree;

    public static void toForgetPassActivity(Context context) {
        Intent intent = new Intent(context, ForgetPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("忘记密码");
        btReset.setText("重置密码");

    }

    @Override
    public void initData() {
        // Both password watchers repeat the same logic, so typing in either field updates the
        // match icon; resource 0 clears the icon while either field is blank.
        edtPassword.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pass = edtPassword.getText().toString().trim();
                String pass2 = edtPassword2.getText().toString().trim();
                if (EmptyUtils.isEmpty(pass) || EmptyUtils.isEmpty(pass2)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (pass.equals(pass2)) {//填写一致
                        imgCheckPass.setImageResource(R.drawable.login_icon_option_checked);

                    } else {
                        imgCheckPass.setImageResource(R.drawable.login_icon_reinput_mistake);
                    }
                    checkStatus();
                }
            }
        });
        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtCode.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtPassword2.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pass = edtPassword.getText().toString().trim();
                String pass2 = edtPassword2.getText().toString().trim();
                if (EmptyUtils.isEmpty(pass) || EmptyUtils.isEmpty(pass2)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (pass.equals(pass2)) {//填写一致
                        imgCheckPass.setImageResource(R.drawable.login_icon_option_checked);

                    } else {
                        imgCheckPass.setImageResource(R.drawable.login_icon_reinput_mistake);
                    }
                    checkStatus();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.bt_reset, R.id.tv_forget_code_tx, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_reset:
                doPassword();
                break;
            case R.id.img_eye:
                // Only edtPassword is toggled; edtPassword2 keeps its own transformation.
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_according);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_pwd_hidden);
                }
                // Puts the cursor back at the end of the text after the transformation change.
                edtPassword.setSelection(edtPassword.getText().toString().length());

                break;
            case R.id.tv_forget_code_tx:
                String phone = edtPhone.getText().toString().trim();

                // Requires exactly 11 characters: an 11-character entry passes, while a
                // 10-character one is rejected before any captcha or request.
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                CaptchaUtil.showCaptchaDialog(mActivity, CaptchaUtil.forget_pass_id, new CaptchaUtil.Vertifylistener() {
                    @Override
                    public void vertify(String randstr, String ticket) {
                        // The listener hands over (randstr, ticket) while doGetCode takes (ticket,
                        // randstr), so the arguments are swapped here to line up.
                        doGetCode(ticket, randstr);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure: phone length, code, password, match,
     * then length. For example, matching passwords 12345 pass the match check and fail at the
     * six-character minimum.
     */
    private void doPassword() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String pass = edtPassword.getText().toString().trim();
        String pass2 = edtPassword2.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        if (EmptyUtils.isEmpty(pass)) {
            showMessage("请输入密码");
            return;
        }
        if (!pass.equals(pass2)) {
            showMessage("两次密码不一致");
            return;
        }
        if (pass.length() < 6) {
            showMessage("密码位数不能少于6位");
            return;
        }
        // Disabled while the request is in flight so repeated taps cannot send it twice; only a
        // failure enables it again, since success closes the screen.
        btReset.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pass);
        params.put("password_confirmation", pass2);
        // The fields go out as a JSON body built by JsonPostUtil.getNormalBody, and handleResult
        // unwraps the reply before onSuccess.
        RetrofitClient.createApi(ApiStore.class).forgetLoginPass(
                JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("密码重置成功");
                finish();
            }

            @Override
            protected void onFailure(String msg, int code) {
                // super.onFailure runs first, then the button is re-enabled so the user can
                // correct the input and retry.
                super.onFailure(msg, code);
                btReset.setEnabled(true);
            }
        });
    }

    /**
     * Only checks that the phone is non-empty, since its caller has already required 11 characters
     * before the captcha step.
     */
    private void doGetCode(String tickit, String randstr) {
        String phone = edtPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Differs from LoginFragment, which sends scene login to the same endpoint.
        params.put("scene", "update-login-pass");
        params.put("ticket", tickit);
        params.put("randstr", randstr);
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(
                JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("验证码已经发送到您的手机");
                // The code label is handed to IdentifyCodeTool.startTime only on success; a failed
                // send leaves it untouched here.
                IdentifyCodeTool.startTime(tvGetCode);
            }
        });
    }


    /**
     * Called from the text watchers; the reset button is enabled only while all four fields hold
     * text.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass2 = edtPassword2.getText().toString();
        // Unlike doPassword this does not trim, so a field of only spaces still counts as filled;
        // doPassword then trims it and rejects the submission.
        if (!EmptyUtils.isEmpty(phone) && !EmptyUtils.isEmpty(code) && !EmptyUtils.isEmpty(pass) && !EmptyUtils.isEmpty(pass2)) {
            btReset.setEnabled(true);
        } else {
            btReset.setEnabled(false);
        }
    }
}
