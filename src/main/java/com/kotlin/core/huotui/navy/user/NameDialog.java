/*
 * Two-button dialog for editing the user's nickname. On open it pre-fills the field from the
 * locally stored user and keeps a live character counter in step with typing. Save sends the
 * nickname to the user-info update endpoint. On success the returned user is stored locally and a
 * RefreshUserInfo event is posted, so open screens re-render from that store.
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

public class NameDialog extends BaseDialog {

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
     * The Activity is kept as a Context but is later cast to BaseActivity, so callers must pass a
     * BaseActivity subclass or Save throws ClassCastException.
     */
    public NameDialog(Activity context) {
        super(context, Gravity.CENTER);
        this.context=context;
    }

    @Override
    protected void initView() {
        // Assumes a stored user bean exists; with an empty name the field and counter keep their
        // layout defaults.
        String name = KsstoreSp.getUserBean().getName();
        if (EmptyUtils.isNotEmpty(name)){
            etSign.setText(name);
            // Puts the cursor after the pre-filled text, so typing appends to the name.
            etSign.setSelection(name.length());
            tvNumber.setText(name.length()+"/10");
        }
        etSign.addTextChangedListener(new DefaultWacher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter counts the trimmed text, so " ab " shows 2/10, while Save sends the
                // text untrimmed.
                String name=  etSign.getText().toString().trim();
                tvNumber.setText(name.length()+"/10");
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
                // Only empty text is rejected here; the 10 in the counter is not checked, so
                // longer names are still sent.
                String name=etSign.getText().toString();
                if (EmptyUtils.isEmpty(name)){
                    ToastUtils.show("请输入昵称");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                RetrofitClient.createApi(ApiStore.class).upDateUserInfo(params).compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<UserBean>(((BaseActivity)context).rxManager) {
                            @Override
                            protected void onSuccess(UserBean data) {
                                ToastUtils.show("昵称修改成功");
                                KsstoreSp.saveUserBean(data);
                                // UserInfoActivity listens for this event and redraws its fields
                                // from the bean saved just above.
                                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                                // The dialog closes only on success, so after a failed request the
                                // typed text stays for another try.
                                dismiss();
                            }
                        });
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_name;
    }
}
