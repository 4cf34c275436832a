/*
 * Edits the user's nickname. The field starts with the stored name and the cursor at its end. The
 * title bar's save action sends the text as "name" through upDateUserInfo, stores the user
 * returned by the server and closes the screen.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

public class ChangeUsernameActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edtName;


    @Override
    public int getContentLayout() {
        return R.layout.activity_change_username;
    }

    @Override
    public void initUi() {
        // Needs a stored user with a non-null name, because length() is called on it at once. The
        // cursor is placed after the last character: for "abcd" the selection is 4.
        String name = KsstoreSp.getUserBean().getName();
        edtName.setText(name);
        edtName.setSelection(name.length());
        base_title.setDefalutTtitle("修改昵称", "保存", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This local shadows the initial name, so the value sent is whatever the field
                // holds at tap time. An unchanged name is still sent.
                String name = edtName.getText().toString();
                if (EmptyUtils.isEmpty(name)) {
                    showError("请输入昵称");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                RetrofitClient.createApi(ApiStore.class).upDateUserInfo(map).compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<UserBean>(rxManager) {
                            @Override
                            protected void onSuccess(UserBean data) {
                                showMessage("昵称修改成功");
                                // The server's user is stored, not the local text, so later reads
                                // such as the one at the top of initUi show what the server
                                // returned.
                                KsstoreSp.saveUserBean(data);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
