package com.kotlin.core.huotui.zhanghao.home.video;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.common.indicator.TabUtils;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.zhanghao.home.FollowVideoFragment;
import com.kotlin.core.huotui.zhanghao.home.VideoFragment;
import com.kotlin.core.huotui.zhanghao.home.search.MainSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first main tab: the following feed (关注, index 0) and the recommended feed (推荐, index 1)
 * in one pager, with the search entry. Only the visible feed's player runs.
 */
public class HomeFragment extends BaseFragment {
    ViewPager vpHome;
    FollowVideoFragment followVideoFragment = new FollowVideoFragment();
    VideoFragment videoFragment = new VideoFragment();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initUi() {
        vpHome = rootView.findViewById(R.id.vp_home);
        fragments.add(followVideoFragment);
        fragments.add(videoFragment);
        vpHome.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments));
        TabUtils.getTab(mActivity, rootView.findViewById(R.id.indicator), Arrays.asList("关注", "推荐"), vpHome, R.color.color_9BA6B6, R.color.color_FFFFFF);
        vpHome.setCurrentItem(1, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rootView.findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startNewActivity(MainSearchActivity.class);
            }
        });
        vpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                start();
            }
        });
    }

    public int getCurrentItem() {
        return vpHome.getCurrentItem();
    }

    /**
     * Plays the visible feed and pauses the other. MainActivity calls it before this page has a
     * view, and a feed's player exists only once that feed has its view.
     */
    public void start() {
        if (vpHome == null) return;
        // Back on the feed after publishing, the recommended feed may play again.
        videoFragment.isPublish = false;
        if (getCurrentItem() == 0) {
            pause(videoFragment.mVideoView);
            // The following feed autoplays only while shown, so it may not have started yet.
            if (isIdle(followVideoFragment.mVideoView)) {
                followVideoFragment.startPlay(followVideoFragment.mCurPos);
            } else if (followVideoFragment.mVideoView != null) {
                followVideoFragment.mVideoView.resume();
            }
        } else {
            pause(followVideoFragment.mVideoView);
            if (isIdle(videoFragment.mVideoView)) {
                videoFragment.startPlay(videoFragment.mCurPos);
            } else if (videoFragment.mVideoView != null) {
                videoFragment.mVideoView.resume();
            }
        }
    }

    private boolean isIdle(VideoView videoView) {
        return videoView != null && videoView.getCurrentPlayState() == VideoView.STATE_IDLE;
    }

    public void stop() {
        if (vpHome == null) return;
        pause(followVideoFragment.mVideoView);
        pause(videoFragment.mVideoView);
    }

    private void pause(VideoView videoView) {
        if (videoView != null) videoView.pause();
    }

    /**
     * A double tap on 首页 reloads the visible feed.
     */
    public void refresh() {
        if (getCurrentItem() == 0) {
            followVideoFragment.addData(true);
        } else {
            videoFragment.addData(true);
        }
    }
}
