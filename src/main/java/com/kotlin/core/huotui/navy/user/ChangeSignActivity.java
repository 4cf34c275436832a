/*
 * Edits the user's personal signature. A watcher keeps a remaining-characters counter in step with
 * the text. The title bar's save action posts the text as "sign" through upDateUserInfo. On
 * success the user object returned by the server is stored and the screen closes.
 */
package com.kotlin.core.huotui.navy.user;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.widgets.DefaultWacher;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class ChangeSignActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * The limit the counter below counts down from.
     */
    int maxLeng = 30;
    @BindView(R.id.edt_sign)
    EditText edtSign;


    @Override
    public int getContentLayout() {
        return R.layout.activity_change_sign;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("修改个性签名", "保存", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only text that EmptyUtils.isEmpty rejects is stopped here. Otherwise the raw,
                // untrimmed text from the field is what gets sent.
                String sign = edtSign.getText().toString();
                if (EmptyUtils.isEmpty(sign)) {
                    showError("请输入个信签名");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sign", sign);
                // The same upDateUserInfo call is used for the nickname screen; only the map key
                // differs.
                RetrofitClient.createApi(ApiStore.class).upDateUserInfo(map).compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<UserBean>(rxManager) {
                            @Override
                            protected void onSuccess(UserBean data) {
                                showMessage("个性签名修改成功");
                                // The returned user replaces the stored copy, so other screens
                                // read the new sign.
                                KsstoreSp.saveUserBean(data);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void initData() {
        // The counter measures the trimmed text, so leading and trailing spaces are not counted.
        // For example, "hi there  " trims to 8 characters and shows 30 - 8 = 22. Text longer than
        // maxLeng gives a negative number.
        edtSign.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String sign = edtSign.getText().toString().trim();
                tvNum.setText("" + (maxLeng - sign.length()));
            }
        });
    }

    @Override
    public void initListener() {

    }
}
