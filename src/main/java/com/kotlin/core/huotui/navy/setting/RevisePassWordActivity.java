/*
 * Lets a signed-in user change the login password. Each of the three fields (old, new, confirm)
 * reruns setBtnUi on every edit, so the confirm button is enabled only while all three hold
 * non-blank text. Pressing the button first checks that the confirm text equals the new text, then
 * sends all three values in one JSON body through patchUserPass. On success the user is logged out
 * and the screen closes. A separate text link opens ForgetPassActivity instead.
 */
package com.kotlin.core.huotui.navy.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.navy.my.MyFragment;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class RevisePassWordActivity extends BaseActivity {


    @BindView(R.id.view_line_old)
    View viewLineOld;
    @BindView(R.id.view_line_new)
    View viewLineNew;
    @BindView(R.id.view_line_sure)
    View viewLineSure;
    @BindView(R.id.tv_foret)
    TextView tvForet;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_sure)
    EditText etSure;

    @Override
    public int getContentLayout() {
        return R.layout.activity_revise_pass_word;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("登录密码");
        base_title.setLineVisible(true);

    }

    @Override
    public void initData() {
        // The three watchers are alike and only afterTextChanged acts, so the button state is
        // checked again after every edit to any of the fields.
        etOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();
            }
        });
        etNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();
            }
        });
        etSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();

            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two texts are compared exactly and untrimmed, so "abc " against "abc" fails
                // here even though both passed the blank check in setBtnUi. On a mismatch no
                // request is sent.
                if (!etSure.getText().toString().equals(etNew.getText().toString())) {
                    showError(getString(R.string.liangcishuru));
                    return;
                }
                // The keys old_password, password and password_confirmation carry the raw field
                // text, not the trimmed text that setBtnUi tested.
                Map<String, Object> map = new HashMap<>();
                map.put("old_password", etOld.getText().toString());
                map.put("password", etNew.getText().toString());
                map.put("password_confirmation", etSure.getText().toString());
                RetrofitClient.createApi(ApiStore.class).patchUserPass(JsonPostUtil.getNormalBody(map))
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object data) {
                                // The session is ended through MyFragment.loginOut, with this
                                // activity as context, before the screen is finished.
                                showMessage(getString(R.string.xiugaichenggong));
                                MyFragment.loginOut(mActivity);
                                finish();
                            }
                        });

            }
        });
        tvForet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ForgetPassActivity.class);
                // The boolean extra "flg" is set to true for ForgetPassActivity to read.
                intent.putExtra("flg",true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Disables the button first, then enables it again only when all three trimmed texts are
     * non-empty. For example, old "a", new "  " and confirm "b" leave it disabled, because the new
     * field trims to empty.
     */
    private void setBtnUi() {

        btnSure.setEnabled(false);
        if (EmptyUtils.isNotEmpty(etOld.getText().toString().trim()) && EmptyUtils.isNotEmpty(
                etNew.getText().toString().trim()) && EmptyUtils.isNotEmpty(
                etSure.getText().toString().trim())) {
            btnSure.setEnabled(true);
        }
    }

}
