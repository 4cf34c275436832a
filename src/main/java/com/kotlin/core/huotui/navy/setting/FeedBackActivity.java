/*
 * Collects feedback text and an optional contact, posts them to the feedback endpoint and closes
 * on success. A text watcher keeps the submit view enabled only while the feedback has text and
 * shows how many of the 60 characters remain. Submit goes through NoDoubleClickListener and then
 * calls commit.
 */
package com.kotlin.core.huotui.navy.setting;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.xw.repo.XEditText;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.edt_phone)
    XEditText edtPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initUi() {

        base_title.setDefalutTtitle("意见反馈");
        edtFeedback.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String feedback = edtFeedback.getText().toString();
                if (EmptyUtils.isNotEmpty(feedback)) {
                    tvSure.setEnabled(true);
                } else {
                    tvSure.setEnabled(false);
                }
                // The remaining count is 60 minus the current untrimmed length, so spaces count
                // too; for example, 12 characters show "48/60".
                tvNumber.setText((60 - feedback.length()) + "/60");
            }
        });

    }

    @Override
    public void initData() {
        // Taps arrive through onNoDoubleClick rather than onClick, so commit runs only when
        // NoDoubleClickListener passes the tap on.
        tvSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void initListener() {

    }

    private void commit() {

        String feedback = edtFeedback.getText().toString();
        String phone = edtPhone.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("content", feedback);
        // contact is added only when a phone was typed, so an empty field sends only content.
        if (EmptyUtils.isNotEmpty(phone)) {
            params.put("contact", phone);
        }
        RetrofitClient.createApi(ApiStore.class).feedback(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("反馈成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

}
