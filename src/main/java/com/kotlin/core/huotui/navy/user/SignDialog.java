/*
 * Dialog for editing the user's personal signature, built the same way as the nickname dialog but
 * with a 200-character counter. On open it pre-fills the stored signature and counts characters as
 * the user types. Save sends the trimmed text as the "sign" field to the user-info update
 * endpoint. A successful response replaces the locally stored user and posts RefreshUserInfo so
 * listening screens reload.
 */
package com.kotlin.core.huotui.navy.user;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseDialog;
import com.example.common.widgets.DefaultWacher;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignDialog extends BaseDialog {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_sign)

    EditText etSign;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    Context context;
    /**
     * Must receive a BaseActivity, because the save request casts this context to reach its
     * rxManager.
     */
    public SignDialog(Activity context) {
        super(context, Gravity.CENTER);
        this.context=context;
    }

    @Override
    protected void initView() {
        // Reads the cached user; when the signature is empty the field stays blank and the counter
        // keeps its layout text.
        String bio = KsstoreSp.getUserBean().getSign();
        if (EmptyUtils.isNotEmpty(bio)){
            etSign.setText(bio);
            // Places the cursor at the end of the existing signature so new input is appended.
            etSign.setSelection(bio.length());
            tvNumber.setText(bio.length()+"/200");
        }
        etSign.addTextChangedListener(new DefaultWacher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The trimmed length is counted, so "  ab " shows 2/200; the trimmed text is what
                // gets saved.
                String sign=  etSign.getText().toString().trim();
                tvNumber.setText(sign.length()+"/200");
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank text is rejected; text over 200 characters is still sent.
                String sign=etSign.getText().toString().trim();
                if (EmptyUtils.isEmpty(sign)){
                    ToastUtils.show("请输入个信签名");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("sign", sign);
                RetrofitClient.createApi(ApiStore.class).upDateUserInfo(params).compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<UserBean>(((BaseActivity)context).rxManager) {
                            @Override
                            protected void onSuccess(UserBean data) {
                                ToastUtils.show("个性签名修改成功");
                                // The server's returned user, not the local edit, becomes the
                                // stored copy, so other fields it carries are refreshed too.
                                KsstoreSp.saveUserBean(data);
                                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                                // Dismissal happens only in onSuccess; on any other outcome the
                                // dialog and its text remain open.
                                dismiss();
                            }
                        });
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_sign;
    }
}
