/*
 * Shows one image full screen, loading it from a path passed in the launching Intent under the key
 * "path", with a fixed title. Tapping the background closes the screen. The change button is
 * hidden but wired to pick a single photo and post its compressed path on EventBus as a
 * ChooseQrcode event. uploadImg chains an upload of a local file with a user-info update that
 * stores the returned URL as "avatar", then reloads the image from the stored user bean.
 */
package com.kotlin.core.huotui.navy.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.utils.QnUploadHelper;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShowImageActivity extends BaseActivity {


    /**
     * The extra key "path" must match the one read in initUi, or the screen loads a null path.
     */
    public static void toShowImageActivity(String path, Context context) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_image;
    }

    /**
     * Null when the activity was started without the "path" extra.
     */
    String path;

    @Override
    public void initUi() {
        path = getIntent().getStringExtra("path");
        base_title.setDefalutTtitle("转账地址二维码");
        // The background view acts as the close target, so a tap anywhere on it finishes the
        // activity.
        rlBg.setOnClickListener(v -> finish());
        GlideUtil.loadImage(ivHead, path, mActivity);
        // The click listener below only matters if the button is made visible elsewhere.
        tvChange.setVisibility(View.GONE);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Uses the first picked item, and its compressed path rather than the
                        // original file path.
                        String cutPath = result.get(0).getCompressPath();
                        // The path is handed to whichever EventBus subscriber handles ChooseQrcode
                        // instead of being used here.
                        EventBus.getDefault().post(new KSEventBusBean.ChooseQrcode(cutPath));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


    @Override
    public void initListener() {
    }

    private void uploadImg(String cutPath) {

        QnUploadHelper.uploadPic(cutPath, new BaseCallback<String>() {
            @Override
            public void response(String imgUrl) {
                // An empty URL from the upload ends the chain with no user-info request and no
                // message.
                if (EmptyUtils.isNotEmpty(imgUrl)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("avatar", imgUrl);
                    CommonContrl.upDataUserInfo(rxManager, params, new BaseCallback() {
                        @Override
                        public void response(Object object) {

                            // The image is reloaded from the stored user bean's avatar prefixed
                            // with DefalutSp.QnUrl(), not from imgUrl directly.
                            GlideUtil.loadImage(ivHead, DefalutSp.QnUrl() + KsstoreSp.getUserBean().getAvatar(), mActivity);

                            showMessage("头像修改成功");
                        }
                    });

                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
