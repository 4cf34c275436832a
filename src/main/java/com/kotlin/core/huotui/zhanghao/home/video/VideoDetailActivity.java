/*
 * Hosts VideoDetailFragment in a screen without a title bar. The static launcher packs a
 * VideoParams and a start position into the intent, and initUi unpacks them to create the fragment
 * in fl_fragment. Back and search buttons sit in an overlay top bar.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.FragmentUtils;
import com.base.core.ui.BaseActivity;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragment;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.search.MainSearchActivity;

public class VideoDetailActivity extends BaseActivity {


    /**
     * These extra keys must match the ones read in initUi; VideoParams travels as a Serializable
     * extra.
     */
    public static void toVideoDetailActivity(Context context, VideoParams videoParams, int position) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("params", videoParams);
        context.startActivity(intent);
    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;


    @Override
    public int getContentLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initUi() {
        // The base title bar is hidden, and fl_top serves as the top bar instead.
        base_title.setVisibility(View.GONE);
        TransparentBar(fl_top);
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // A missing position extra falls back to 0, and the fragment is placed in fl_fragment.
        VideoParams videoParams = (VideoParams) getIntent().getSerializableExtra("params");
        FragmentUtils.addFragment(getSupportFragmentManager(), VideoDetailFragment.getInstance(videoParams, getIntent().getIntExtra("position", 0)), R.id.fl_fragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        imgSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The search button opens MainSearchActivity.
                startNewActivity(MainSearchActivity.class);
            }
        });
    }
}
