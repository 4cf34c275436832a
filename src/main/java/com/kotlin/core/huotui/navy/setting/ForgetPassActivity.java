/*
 * Resets the login password without a logged-in user. The user types a phone, passes a captcha
 * dialog to get an SMS code, enters the code and the new password twice, and submits; the request
 * sends the phone, the code and both passwords. Text watchers on all four fields keep the reset
 * button's enabled state in step with whether each field has text. The two password watchers also
 * show a tick or a cross for whether the entries match, and showPass follows the eye toggle on the
 * first password field.
 */
package com.kotlin.core.huotui.navy.setting;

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
import com.kotlin.core.huotui.zhanghao.login.CaptchaUtil;
import com.kotlin.core.huotui.zhanghao.login.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_forget_code_tx)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.img_check_pass)
    ImageView imgCheckPass;
    @BindView(R.id.bt_reset)
    Button btReset;
    /**
     * Whether the first password field currently shows plain text; the eye view flips it.
     */
    boolean showPass;
    boolean isAgree;

    /**
     * Starts the screen with no extras; the phone is typed in here rather than taken from a stored
     * user.
     */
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
        // Compares the trimmed entries. If either is empty, the mark is cleared with resource 0
        // and checkStatus is not called from this watcher; otherwise a tick or a cross shows. For
        // example, "abc123" and "abc12" give the cross.
        edtPassword.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pass1 = edtPassword.getText().toString().trim();
                String pass2 = edtPassword2.getText().toString().trim();
                if (EmptyUtils.isEmpty(pass1) || EmptyUtils.isEmpty(pass2)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (pass1.equals(pass2)) {
                        imgCheckPass.setImageResource(R.drawable.publish_right_bottom);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.publish_close_bottom);
                    }
                    checkStatus();
                }
            }
        });
        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The phone and code watchers only re-run checkStatus, so the button follows every
                // edit.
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
        // Uses the same logic as the first password watcher, so the mark updates whichever
        // password field is edited last.
        edtPassword2.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pass1 = edtPassword.getText().toString().trim();
                String pass2 = edtPassword2.getText().toString().trim();
                if (EmptyUtils.isEmpty(pass1) || EmptyUtils.isEmpty(pass2)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (pass1.equals(pass2)) {
                        imgCheckPass.setImageResource(R.drawable.publish_right_bottom);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.publish_close_bottom);
                    }
                    checkStatus();
                }
            }
        });
    }


    @Override
    public void initListener() {

    }


    @OnClick({R.id.tv_forget_code_tx, R.id.img_eye, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_code_tx:
                String phone = edtPhone.getText().toString().trim();
                // A code is requested only for an 11-character phone; for example, a 10-digit
                // entry shows the error toast and no captcha opens.
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                // The captcha result goes to doGetCode as ticket and randstr, and the code request
                // sends both to the server; cancelling the dialog does nothing.
                CaptchaUtil.showCaptchaDialog(mActivity, CaptchaUtil.forget_pass_id, new CaptchaUtil.Vertifylistener() {
                    @Override
                    public void vertify(String randstr, String ticket) {
                        doGetCode(ticket, randstr);

                    }


                    @Override
                    public void cancle() {

                    }
                });

                break;
            case R.id.img_eye:
                // Only the first password field is toggled; the confirm field keeps its own
                // transformation.
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_according);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_pwd_hidden);
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = edtPassword.getText();
                edtPassword.setSelection(charSequence.toString().length());
                break;
            case R.id.bt_reset:
                doPassword();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: an 11-character
     * phone, a code, a password, a matching confirmation, then at least 6 characters. For example,
     * "12345" typed twice passes the match check but fails the length check.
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
        // The button is disabled before the request so a second tap cannot send it again;
        // onFailure enables it again, while success closes the screen.
        btReset.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pass);
        params.put("password_confirmation", pass2);
        RetrofitClient.createApi(ApiStore.class).forgetLoginPass(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("密码重置成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        btReset.setEnabled(true);
                    }
                });
    }


    private void doGetCode(String ticket, String randstr) {
        String phone = edtPhone.getText().toString().trim();
        // Only checks that a phone is present, because the 11-character check already ran before
        // the captcha opened.
        if (EmptyUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The code is requested under the update-login-pass scene, with the captcha ticket and
        // randstr sent along with the phone.
        params.put("scene", "update-login-pass");
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown runs on the get-code view only after the server accepts
                        // the request.
                        IdentifyCodeTool.startTime(tvGetCode);
                    }
                });
    }


    /**
     * Enables reset only when all four raw fields have text. Length, match and trim checks are
     * left to doPassword on tap, so a three-digit phone still enables the button.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass2 = edtPassword2.getText().toString();
        if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(code) || EmptyUtils.isEmpty(pass) || EmptyUtils.isEmpty(pass2)) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }
}
