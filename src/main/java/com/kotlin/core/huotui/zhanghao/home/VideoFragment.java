package com.kotlin.core.huotui.zhanghao.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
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

/**
 * Vertical video feed with one shared VideoView that is moved into whichever page is selected,
 * plus pull-to-refresh and paging against the "recommond" feed.
 */
public class VideoFragment extends BaseFragment {

    private static final String KEY_INDEX = "index";
    public VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    public int mCurPos;
    private List<VideoBean> mVideoList = new ArrayList<>();
    /** Offset of the load-more in flight, -1 when none is. */
    private int mLoadingOffset = -1;
    private DouYinAdapter mDouYinAdapter;
    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    private RecyclerView mViewPagerImpl;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public boolean isPublish;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUi() {
        //初始化viewpager2
        mViewPager.setOffscreenPageLimit(4);//预加载数量
        //初始化播放器
        initVideoView();
        // The adapter gets the same list instance, so every change to mVideoList must be followed
        // by a notify call on this adapter.
        mDouYinAdapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView);
        mViewPager.setAdapter(mDouYinAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER); // 去除ViewPager2的滚动阴影
        mPreloadManager = PreloadManager.getInstance(getActivity());
        addData(true);
    }


    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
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

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int mCurItem;
            private boolean mIsReverseScroll;//标志手指是否向下滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // mCurItem is captured when a drag starts; the direction is only decided once the
                // scrolled position differs from it.
                if (position == mCurItem) return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(final int position) {

                super.onPageSelected(position);
                // Loads the next page when the user reaches the second-to-last item. For example,
                // with 20 items this fires on position 18.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                // Reselecting the page that is already playing must not restart the video.
                if (position == mCurPos) return;
                // Posted so the ViewPager2 children are laid out and bound before startPlay
                // searches them for the matching holder.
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
                //滚动时和滚动结束时的监听
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading is paused while a swipe is in progress and resumed only when the
                    // pager settles, in the direction of the last swipe.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);

                }
            }
        });


        // ViewPager2 hosts its pages in an internal RecyclerView as child 0; startPlay walks its
        // attached children.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);

    }

    /**
     * Plays the video at position if its page is attached; otherwise does nothing and leaves
     * mCurPos unchanged.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null) return;
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            // Each item view's tag must be a DouYinAdapter.ViewHolder whose mPosition is kept
            // current by the adapter.
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The single VideoView is released and detached from its old page before being
                // reused, because a view can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                String playUrl = mPreloadManager.getPlayUrl(mVideoList.get(position).getUrl());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 keeps the video below the page's other views inside the container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }

    }


    /**
     * Requests 20 items. A refresh uses offset 0; load-more uses the current list size as the
     * offset, so the size is read before any change.
     */
    public void addData(final boolean isRefresh) {
        final int size = mVideoList.size();
        // One load-more per offset at a time: the same page is not asked for twice.
        if (!isRefresh && size == mLoadingOffset) return;
        mLoadingOffset = isRefresh ? -1 : size;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", size);
        }
        params.put("type", "recommond");
        RetrofitClient.createApi(ApiStore.class).getVideo(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(final List<VideoBean> result) {
                        // An empty refresh empties the pager and disables load-more. An empty
                        // load-more marks the end of the data.
                        if (EmptyUtils.isEmpty(result)) {
                            if (isRefresh) {
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);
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
                            // A page shorter than DEFAULT_PAGE_SIZE means the server has no more
                            // items.
                            if (result.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);
                            }

                        } else {
                            if (result.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);
                            }
                        }
                        if (isRefresh) {
                            mVideoList.clear();
                        }

                        mVideoList.addAll(result);

                        if (isRefresh) {
                            mDouYinAdapter.notifyDataSetChanged();
                        } else {
                            // The page's items are inserted from the old size onward.
                            mDouYinAdapter.notifyItemRangeInserted(size, result.size());
                        }
                        if (isRefresh) {
                            // After a refresh the pager jumps to the first item without animation
                            // and plays it once the layout has settled.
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
                        mLoadingOffset = -1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // While a publish is in progress, resuming the fragment does not restart playback.
        if (mVideoView != null && !isPublish) {
            if (needPaly()) {
                mVideoView.resume();
            }
        }
    }

    /**
     * Playback is allowed only when the parent HomeFragment shows tab 1 and MainActivity shows tab
     * 0. Assumes those parent and activity types.
     */
    public boolean needPaly() {

        HomeFragment homeFragment = (HomeFragment) getParentFragment();

        int currentItem = homeFragment.getCurrentItem();
        int mainTab = ((MainActivity) getActivity()).getCurrent();
        if (currentItem == 1 && mainTab == 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
    }


    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.PublishVideo) {
            isPublish = true;
        } else if (event instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) event;
            // Finds the video whose id matches the event's videoId field. If several match, the
            // last match wins.
            int position = -1;
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == deletevideo.videoId) {
                    position = i;
                }
            }
            if (position == -1) return;


            mVideoList.remove(position);
            mDouYinAdapter.notifyItemRemoved(position);

            // Rebinds the items after the removed one so each holder's stored mPosition matches
            // its new index.
            mDouYinAdapter.notifyItemRangeChanged(position, mVideoList.size() - position);
            // When the last item is removed, mCurPos is clamped to the new end. If the list
            // becomes empty it drops to -1.
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }

            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });
        } else if (event instanceof KSEventBusBean.Follow) {
            KSEventBusBean.Follow follow = (KSEventBusBean.Follow) event;

            boolean success = follow.success;

            for (int i=0;i<mVideoList.size();i++){
                VideoBean bean = mVideoList.get(i);
                UserBean user = bean.getUser();
                // Every video by the followed user is updated, because one user can have several
                // entries in the feed.
                if (follow.id == user.getId()) {
                    user.setIs_follow(success);
                    // Only a few pages are attached as children; the one showing item i is found
                    // by its holder's mPosition, as startPlay does. Others are rebound by
                    // notifyItemChanged.
                    for (int j = 0; j < mViewPagerImpl.getChildCount(); j++) {
                        DouYinAdapter.ViewHolder holder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(j).getTag();
                        if (holder.mPosition != i) continue;

                        if (user.isIs_follow()) {
                            holder.tv_follow.setVisibility(View.GONE);
                        } else {
                            // A user's own videos never show the follow button.
                            if (user.getId() == KsstoreSp.getUserBean().getId()) {
                                holder.tv_follow.setVisibility(View.GONE);
                            } else {
                                holder.tv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The "0" payload asks for a partial rebind rather than a full one.
                    mDouYinAdapter.notifyItemChanged(i,"0");
                }

            }
        }
    }
}
