package com.kotlin.core.huotui.navy.setting;

import android.content.Context;
import android.content.Intent;

import com.base.core.ui.BaseActivity;
import com.kotlin.core.huotui.R;

/**
 * Placeholder screen whose title depends on the entry type passed by the caller.
 */
public class HehuorenActivity extends BaseActivity {

    private int type;

    /**
     * The type must be between 0 and 5 to get a title.
     */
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
            // If the extra is missing, type stays 0 and the first title is shown; an unknown value
            // leaves the default title.
            type = getIntent().getIntExtra("type", -1);
        }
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

    }

    @Override
    public void initListener() {

    }


}
