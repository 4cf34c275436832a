/*
 * Shows the logged-in user's followed-feed videos as a vertical pager, with one shared VideoView
 * moved into whichever page is selected and played there. addData fetches pages of 20 with type
 * "follow": a refresh asks for offset 0 and replaces the list, and an append asks for offset equal
 * to the list size and adds behind it. It is called from the refresh layout's gestures, from
 * selecting the second-to-last page and from event-bus events. startPlay records the playing index
 * in mCurPos, which the page callback, the preload manager and deletion handling all read.
 * Autoplay after a refresh and on resume only happens when needPaly is true.
 */
package com.kotlin.core.huotui.zhanghao.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.utils.cache.PreloadManager;
import com.kotlin.core.huotui.utils.cache.TikTokController;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.video.DouYinAdapter;
import com.kotlin.core.huotui.zhanghao.home.video.HomeFragment;
import com.kotlin.core.huotui.zhanghao.home.video.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowVideoFragment extends BaseFragment {

    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The single player reused by every page; it is handed to the adapter and reparented by
     * startPlay into the page being played.
     */
    public VideoView mVideoView;
    /**
     * List index of the page now playing. It starts at 0, so the first selection of page 0 is
     * skipped by onPageSelected and playback there comes only from the refresh path's
     * startPlay(0).
     */
    public int mCurPos;
    /**
     * The RecyclerView inside ViewPager2, taken as its child 0 in initListener; startPlay scans
     * its attached children and returns early while it is null.
     */
    private RecyclerView mViewPagerImpl;

    /**
     * Attached to mVideoView once; each startPlay adds the selected page's mTikTokView to it as a
     * control component.
     */
    private TikTokController mController;

    private List<VideoBean> mVideoList = new ArrayList<>();
    /** Offset of the load-more in flight, -1 when none is. */
    private int mLoadingOffset = -1;
    private DouYinAdapter mDouYinAdapter;
    private static final String KEY_INDEX = "index";
    /**
     * Obtained in initUi; maps video URLs to play URLs and pauses or resumes preloading around
     * scrolls.
     */
    private PreloadManager mPreloadManager;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUi() {
        // Keeps up to 4 pages on each side laid out, so pages next to the current one stay
        // attached as RecyclerView children that startPlay can find.
        mViewPager.setOffscreenPageLimit(4);
        // Must run before the adapter is built, because the adapter is given mVideoView.
        initVideoView();
        mDouYinAdapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView);
        mViewPager.setAdapter(mDouYinAdapter);
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mPreloadManager = PreloadManager.getInstance(getActivity());
        // The first load replaces the list from offset 0.
        addData(true);
    }

    @Override
    public boolean needLazyload() {
        return false;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
    }

    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
        // Looping makes a video replay for as long as its page stays selected.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                addData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                addData(true);
            }
        });

        // mCurItem is the page held when a drag starts. mIsReverseScroll is true when a scrolled
        // position lies before it: dragging back from page 5 reports position 4, which gives true,
        // while dragging forward reports 5 and is ignored.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Prefetches one page early. With 20 items, selecting index 18 calls
                // addData(false) at offset 20, and mLoadingOffset stops a second call for the same
                // offset.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                // Re-selecting the playing page does nothing. Posting defers startPlay until the
                // pager has attached the selected page's view.
                if (position == mCurPos) return;
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and pauses during any drag or
                // settle, both keyed by mCurPos and the last scroll direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * Scans the attached pages for the holder whose mPosition equals position. If that page is not
     * attached, nothing plays and mCurPos keeps its old value. The player is released and detached
     * first so the same VideoView can be added to the new container.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null) return;
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);

            VideoBean tiktokBean = mVideoList.get(position);
            //设置视频链接
            String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getUrl());
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            //将控制器添加到视频播放器
            mController.addControlComponent(viewHolder.mTikTokView, true);

            //把视频播放器添加到容器中
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            //开始播放
            mVideoView.start();

            //记录位置
            mCurPos = position;
            break;
        }
    }


    /**
     * When not logged in, it only stops the refresh and load-more spinners and sends no request.
     */
    public void addData(final boolean isRefresh) {
        if (!DefalutSp.getIsLogin()) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        final int size = mVideoList.size();
        // One load-more per offset at a time: the same page is not asked for twice.
        if (!isRefresh && size == mLoadingOffset) return;
        // A refresh clears the marker so that a load-more after it is not blocked. An append
        // records its offset: at size 20 it stores 20, and another append while the size is still
        // 20 returns at once.
        mLoadingOffset = isRefresh ? -1 : size;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", size);
        }
        params.put("type", "follow");

        RetrofitClient.createApi(ApiStore.class).getVideo(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        // An empty refresh empties the pager and disables load-more; an empty
                        // append only marks the end.
                        if (EmptyUtils.isEmpty(data)) {
                            if (isRefresh) {
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                                // Nothing is left to show: the old pages go and the player stops.
                                mVideoList.clear();
                                mDouYinAdapter.notifyDataSetChanged();
                                mVideoView.release();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        refreshLayout.setEnableLoadMore(true);
                        if (isRefresh) {
                            // A page shorter than DEFAULT_PAGE_SIZE is taken as the end of the
                            // feed and closes load-more; a full page leaves load-more open.
                            if (data.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            if (data.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }
                        // The adapter is told of the whole change on a refresh, and of the new
                        // range starting at the old size on an append: 20 existing items plus 20
                        // new ones notify an insert at 20 with count 20.
                        if (isRefresh) {
                            mVideoList.clear();
                        }
                        mVideoList.addAll(data);
                        if (isRefresh) {
                            mDouYinAdapter.notifyDataSetChanged();
                        } else {
                            mDouYinAdapter.notifyItemRangeInserted(size, data.size());
                        }


                        // After a refresh the pager returns to page 0 and plays it, but only when
                        // needPaly holds. Posting waits until the adapter's new pages are
                        // attached.
                        if (isRefresh && needPaly()) {
                            mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    mViewPager.setCurrentItem(0, false);
                                    startPlay(0);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Clearing the marker lets the same offset be requested again after a
                        // failure.
                        mLoadingOffset = -1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this feed's tabs are the selected ones, so a hidden feed stays paused.
        if (mVideoView != null && needPaly()) mVideoView.resume();
    }


    // 仅当首页第一个标签和主页面第一个标签都被选中时才播放
    public boolean needPaly() {
        // Casts its parent to HomeFragment and its activity to MainActivity, so this fragment must
        // be hosted inside those.
        HomeFragment homeFragment = (HomeFragment) getParentFragment();
        int currentItem = homeFragment.getCurrentItem();
        MainActivity mainActivity = (MainActivity) getActivity();
        int mainTab = mainActivity.getCurrent();
        if (currentItem == 0 && mainTab == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every pause, whatever tab is selected.
        if (mVideoView != null) mVideoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Drops every preload task held by the manager obtained in initUi.
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.PublishVideo) {
            addData(true);
            mViewPager.setCurrentItem(0, false);

        } else if (event instanceof KSEventBusBean.Follow) {
            addData(true);

        } else if (event instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) event;
            int position = -1;
            // Picks the last match by id.
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == deletevideo.videoId) {
                    position = i;
                }
            }
            if (position == -1) return;
            // The pages from position onward shift up by one, so they are rebound. mCurPos is then
            // clamped to the new last index: when index 9 of 10 is playing and is deleted, mCurPos
            // becomes 8.
            mVideoList.remove(position);
            mDouYinAdapter.notifyItemRemoved(position);
            mDouYinAdapter.notifyItemRangeChanged(position, mVideoList.size() - position);
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Posted so the pager has applied the removal before it moves to mCurPos and restarts
            // playback there.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });
        }
    }
}
