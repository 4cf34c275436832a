/*
 * Sets its title from an int type passed through toHehuorenActivity, which ranges from 0 to 5.
 * Only type 4 does more: it opens the video picker, sends the picked file's path to
 * EditeVideoActivity and then closes itself.
 */
package com.kotlin.core.huotui.navy.setting;

import android.content.Context;
import android.content.Intent;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.PhotoPickUtils;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.home.publish.EditeVideoActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class HehuorenActivity extends BaseActivity {

    private int type;

    public static void toHehuorenActivity(Context context, int type) {
        Intent intent = new Intent(context, HehuorenActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_hehuoren;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("type")) {
            // Without the extra, type keeps its field default of 0; a present extra that is not an
            // int gives -1.
            type = getIntent().getIntExtra("type", -1);
        }
        // Values outside 0 to 5 leave the title unset.
        if (type == 0) {
            base_title.setDefalutTtitle("广告专区");
        } else if (type == 1) {
            base_title.setDefalutTtitle("合伙人计划");
        } else if (type == 2) {
            base_title.setDefalutTtitle("智能社区");
        } else if (type == 3) {
            base_title.setDefalutTtitle("商城");
        } else if (type == 4) {
            base_title.setDefalutTtitle("发布视频");
        } else if (type == 5) {
            base_title.setDefalutTtitle("开启直播");
        }
    }

    @Override
    public void initData() {
        // 发布视频: the picked video goes on to the edit page.
        if (type == 4) {
            PhotoPickUtils.pickVideo(this, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Only the first picked item's path is passed on, under the intent_path extra,
                    // and this screen finishes so that back skips past it.
                    startActivity(new Intent(mActivity, EditeVideoActivity.class).putExtra("intent_path", result.get(0).getPath()));
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void initListener() {

    }


}
