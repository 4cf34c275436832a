/*
 * Registration page that collects a phone number, an SMS code, the password twice and an optional
 * invite code, and submits them once the agreement is ticked. Text watchers on the four required
 * fields and the agreement toggle all call checkStatus, which enables the submit button only when
 * every required field is non-empty and isAgree is set. Requesting a code first opens a captcha
 * dialog, and its token is sent with the code request. A successful registration stores the
 * returned token and loads user info, then opens the main screen and closes the host activity.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.example.common.tool.LinkMovementClickMethod;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.captcha.CaptchaUtils;
import com.kotlin.core.huotui.navy.setting.RuleActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.fl_invite)
    FrameLayout flInvite;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.img_check_pass)
    ImageView imgCheckPass;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * showPass tracks whether the first password field shows plain text; isAgree tracks the
     * agreement toggle. Both start false.
     */
    boolean showPass, isAgree;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void initUi() {

        btReset.setText("立即注册");

        tv_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ((LoginWithRegisterActivity) getActivity()).change(0);
            }
        });
    }

    @Override
    public void initData() {
        // Both password watchers run the same match check, so the indicator updates whichever
        // field is edited. The check compares trimmed text, so "abc " and "abc" count as a match.
        edtPassword.addTextChangedListener(new DefaultWacher() {

            @Override
            public void afterTextChanged(Editable s) {
                String password = edtPassword.getText().toString().trim();
                String password2 = edtPassword2.getText().toString().trim();

                checkStatus();

                if (EmptyUtils.isEmpty(password) || EmptyUtils.isEmpty(password2)) {
                    // Resource id 0 clears the indicator while either field is empty.
                    imgCheckPass.setImageResource(0);
                } else {
                    if (password.equals(password2)) {
                        imgCheckPass.setImageResource(R.drawable.login_icon_option_checked);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.login_icon_reinput_mistake);
                    }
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
                String password = edtPassword.getText().toString().trim();
                String password2 = edtPassword2.getText().toString().trim();

                checkStatus();

                if (EmptyUtils.isEmpty(password) || EmptyUtils.isEmpty(password2)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (password.equals(password2)) {
                        imgCheckPass.setImageResource(R.drawable.login_icon_option_checked);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.login_icon_reinput_mistake );
                    }
                }
            }
        });


        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text flips isAgree and swaps the left drawable between the
                // checked and unchecked icons; checkStatus then re-evaluates the button.
                isAgree = !isAgree;
                if (isAgree) {
                    tvAgree.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.login_icon_option_checked), null, null, null);
                } else {
                    tvAgree.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.login_icon_option_uncheck), null, null, null);
                }
                checkStatus();
            }
        });

        // Without a movement method, the ClickableSpan appended below would not receive taps
        // inside the TextView.
        tvAgree.setMovementMethod(new LinkMovementClickMethod());

        String source = "《星桥服务协议》";
        SpannableString spannableString = new SpannableString(source);

        // The span covers the whole appended agreement title, drawing it blue and underlined, and
        // tapping it opens RuleActivity with the register label.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#5CB3F5"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                RuleActivity.toRuleActivity(mActivity, "注册");
            }
        }, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgree.append(spannableString);

        // Returning true consumes long presses, so no further long-click handling runs on this
        // TextView.
        tvAgree.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.bt_reset, R.id.img_eye, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_reset:
                doRegister();
                break;
            case R.id.img_eye:
                // Only edtPassword switches between plain and masked text; edtPassword2 keeps its
                // own transformation.
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_according);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_pwd_hidden);
                }
                // Puts the cursor back at the end of the text after the transformation swap.
                edtPassword.setSelection(edtPassword.getText().toString().length());
                break;
            case R.id.tv_get_code:
                String phone = edtPhone.getText().toString().trim();
                // The trimmed phone must be exactly 11 characters before the captcha dialog opens;
                // a 10-character entry shows the error and returns.
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }

                // The token returned by the captcha dialog is forwarded to doGetCode, which sends
                // it with the code request.
                CaptchaUtils.showDialog(new BaseCallback<String>() {
                    @Override
                    public void response(String token) {
                        doGetCode(token, token);
                    }
                }, mActivity);
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failing rule with a message: phone length
     * 11, code present, password present, confirmation equal, agreement ticked. Fields are trimmed
     * here, so whitespace-only input fails even when checkStatus, which reads untrimmed text, has
     * enabled the button.
     */
    private void doRegister() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        String password2 = edtPassword2.getText().toString().trim();
        String inviteCode = edtInviteCode.getText().toString().trim();

        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }


        if (EmptyUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        if (EmptyUtils.isEmpty(password)) {
            showMessage("请输入密码");
            return;
        }

        if (!password.equals(password2)) {
            showMessage("两次密码不一致");
            return;
        }

        if (!isAgree) {
            showMessage("请同意并勾选蓝湾集市服务协议");
            return;
        }

        // Disabling the button before the request stops repeated taps from sending duplicate
        // registrations; only onFailure enables it again.
        btReset.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("password_confirmation", password2);
        params.put("code", code);

        // invite_code is added only when non-empty; otherwise the key is left out of the body.
        if (EmptyUtils.isNotEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }

        RetrofitClient.createApi(ApiStore.class).register(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        // The token is stored before the user-info request is made, and navigation
                        // waits for that request's callback, so MainActivity opens only after user
                        // info has arrived.
                        String token = data.get("token");
                        DefalutSp.putToken(token);

                        CommonContrl.getUserInfo(RegisterFragment.this.rxManager, new CommonContrl.UserInfoListener() {
                            @Override
                            public void getUserInfo(UserBean data) {
                                mActivity.startNewActivity(MainActivity.class);
                                // Finishing the host activity takes the login/register screen off
                                // the back stack once the main screen starts.
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        btReset.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the phone, the fixed "register" scene and the captcha token. On success it shows a
     * confirmation and hands tvGetCode to IdentifyCodeTool.startTime. A failure gets only
     * BaseObserver's default handling, and tvGetCode is left unchanged.
     */
    private void doGetCode(String ticket, String randstr) {
        String phone = edtPhone.getText().toString().trim();
        // Callers reach here only after the 11-character check in onViewClicked, so this emptiness
        // check is a second guard.
        if (EmptyUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("scene", "register");
        params.put("token", ticket);

        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        RegisterFragment.this.showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tvGetCode);
                    }
                });
    }

    /**
     * Reads raw, untrimmed text, so a single space counts as filled; the stricter trimmed checks
     * run in doRegister. Its only effect is the enabled state of btReset.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass2 = edtPassword2.getText().toString();
        if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(code) || EmptyUtils.isEmpty(pass) || EmptyUtils.isEmpty(pass2) || !isAgree) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }

}
