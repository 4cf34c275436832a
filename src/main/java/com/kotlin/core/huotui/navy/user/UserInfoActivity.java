/*
 * Screen for viewing and editing the user's profile: avatar, nickname, gender and signature, plus
 * a read-only number field. Display always comes from the locally stored user bean, read in
 * onResume. Nickname and signature edits go through their dialogs. Gender and avatar changes are
 * sent from this class. Each update path that stores a new bean posts RefreshUserInfo, which this
 * screen catches in onEvent and answers by re-running onResume, so the views redraw from the fresh
 * store.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.widgets.BottomDialog;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.utils.QnUploadHelper;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_huotui)
    TextView tvHuotui;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_autograph)
    RelativeLayout rlAutograph;

    @Override
    public int getContentLayout() {

        return R.layout.activity_user_info;
    }
    @Override
    public void initUi() {
        base_title.setDefalutTtitle("编辑资料");
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first picked item is used, and its cropped path, not the original file,
                // is what gets uploaded.
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadImg(result.get(0).getCutPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog saves on its own and posts RefreshUserInfo, so nothing here needs to
                // handle its result.
                NameDialog nameDialog=new NameDialog(mActivity);
                nameDialog.show();
            }
        });
        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list order defines the gender codes: 保密 is 0, 男 is 1 and 女 is 2.
                List<String > items=new ArrayList<>();
                items.add("保密");
                items.add("男");
                items.add("女");
                BottomDialog dialog=new BottomDialog(mActivity,items);
                dialog.show();
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String label) {
                        dialog.dismiss();
                        // the item index is sent as the gender value
                        changeSex(position);
                    }
                });
            }
        });
        rlAutograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignDialog signDialog=new SignDialog(mActivity);
                signDialog.show();
            }
        });
    }

    /**
     * Sends the chosen index as "gender"; for example, tapping 女 sends gender 2. On success the
     * returned user is stored and RefreshUserInfo is posted, which makes onEvent redraw tvSex via
     * onResume.
     */
    public void changeSex(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", position);
        RetrofitClient.createApi(ApiStore.class).upDateUserInfo(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean data) {
                        showMessage("性别修改成功");
                        KsstoreSp.saveUserBean(data);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
    }

    /**
     * Two-step avatar change: upload the local file first, then send the returned url as "avatar"
     * in a profile update. An empty upload result stops the chain with no message.
     */
    private void uploadImg(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url))
                {
                    Map<String, Object>params = new HashMap<>();
                    params.put("avatar", url);
                    CommonContrl.upDataUserInfo(rxManager, params, new BaseCallback() {
                        @Override
                        public void response(Object userBean) {
                            // The url returned by the upload is a path joined to the QnUrl base,
                            // the same way onResume builds the avatar address from the stored
                            // bean. The image is set here directly from the uploaded url.
                            GlideUtil.loadImage(imgHead, DefalutSp.QnUrl()+url, mActivity, R.drawable.userface_default);
                            showMessage("头像修改成功");
                        }
                    });
                }
            }
        });
    }

    /**
     * Only RefreshUserInfo triggers a redraw; other events go only to the base handler.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshUserInfo){
            // onResume is reused as the redraw routine, so any event-driven refresh also re-runs
            // super.onResume.
            onResume();
        }
    }

    /**
     * Every visible profile field is rebuilt from KsstoreSp here, so returning to the screen or
     * receiving a refresh event shows whatever bean was last saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserBean userBean= KsstoreSp.getUserBean();
        // The stored avatar is a path that gets the QnUrl base prefixed; while loading or on
        // failure, the default face drawable is shown.
        GlideUtil.loadImage(imgHead, DefalutSp.QnUrl()+userBean.getAvatar(), mActivity, R.drawable.userface_default);
        tvName.setText(userBean.getName());
        tvSex.setText(userBean.getSexName());
        tvHuotui.setText(userBean.getNumber());
        tvAutograph.setText(userBean.getSignStr());
    }
}
