/*
 * Shows a pager of videos fetched with request parameters given by the caller, opens it at a given
 * index, and plays each page in one shared VideoView that is moved into whichever page is
 * selected. getInstance stores a VideoParams and a start position in the arguments, and initUi
 * reads them before the first addData(true). addData pages through the API with the map from
 * VideoParams plus limit and offset. A refresh replaces the list, then jumps to the start position
 * and plays it, while an append inserts at the end. Page selection, the refresh layout and the
 * Deletevideo and Follow events feed into addData, startPlay or the adapter.
 */
package com.kotlin.core.huotui.zhanghao.home;

import android.os.Bundle;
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
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.utils.cache.PreloadManager;
import com.kotlin.core.huotui.utils.cache.TikTokController;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.video.DouYinAdapter;
import com.kotlin.core.huotui.zhanghao.home.video.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDetailFragment extends BaseFragment {

    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The single player reused by every page; it is given to the adapter and reparented by
     * startPlay.
     */
    public VideoView mVideoView;
    /**
     * List index of the page now playing; selecting that same index again does not restart it.
     */
    public int mCurPos;
    /**
     * The RecyclerView inside ViewPager2, taken in initListener; startPlay and follow updates scan
     * its attached children.
     */
    private RecyclerView mViewPagerImpl;

    private TikTokController mController;

    private List<VideoBean> mVideoList = new ArrayList<>();
    /** Offset of the load-more in flight, -1 when none is. */
    private int mLoadingOffset = -1;
    private DouYinAdapter mDouYinAdapter;
    private static final String KEY_INDEX = "index";
    private PreloadManager mPreloadManager;
    /**
     * Request parameters taken from the arguments; addData adds limit and offset to the map its
     * getParams returns.
     */
    VideoParams videoParams;
    /**
     * Start index taken from the arguments; each refresh sizes its first page to reach it and then
     * shows it. Loop locals and callback parameters of the same name hide this field inside their
     * own scope.
     */
    int position;


    /**
     * Passing the values through the arguments Bundle, rather than fields, lets a recreated
     * fragment read them again; VideoParams must be Serializable to go through putSerializable.
     */
    public static VideoDetailFragment getInstance(VideoParams params, int position) {
        VideoDetailFragment tikTokFragment = new VideoDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("params", params);
        b.putInt("position", position);
        tikTokFragment.setArguments(b);
        return tikTokFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUi() {

        // Read first because addData(true) below uses both values.
        position = getArguments().getInt("position");
        videoParams = (VideoParams) getArguments().getSerializable("params");

        // Keeps up to 4 pages on each side attached, so startPlay can find the pages next to the
        // current one among the RecyclerView's children.
        mViewPager.setOffscreenPageLimit(4);
        initVideoView();
        mDouYinAdapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView);
        mViewPager.setAdapter(mDouYinAdapter);
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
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

        // mCurItem is the page held when a drag starts. mIsReverseScroll is true when a scrolled
        // position lies before it, as when dragging back from page 5 reports position 4.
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
                // Prefetches from the second-to-last page: with 20 items, index 18 calls
                // addData(false) at offset 20.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                // Re-selecting the playing page does nothing. Posting lets the selected page
                // attach before startPlay scans for it.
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
                // Preloading runs only while the pager is idle and pauses during drags and
                // settling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);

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
    }

    /**
     * Moves the shared VideoView into the page at position and starts it; no-op if that page is
     * not attached or the list no longer holds position.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null || position >= mVideoList.size()) return;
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
     * Unlike the refresh path, an append keeps the current page and does not restart playback.
     */
    public void addData(final boolean isRefresh) {

        final int size = mVideoList.size();
        // One load-more per offset at a time: the same page is not asked for twice.
        if (!isRefresh && size == mLoadingOffset) return;
        // A refresh clears the marker. An append records its offset, so a second append at the
        // same list size returns at once.
        mLoadingOffset = isRefresh ? -1 : size;
        // With a start position of 35 a refresh asks for 36 items, so index 35 arrives in one
        // request; with position 3 the limit stays at 20.
        Map<String, Object> params = videoParams.getParams();
        // The first page reaches at least the starting position.
        params.put("limit", isRefresh ? Math.max(20, position + 1) : 20);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", size);
        }
        RetrofitClient.createApi(ApiStore.class).getVideo(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        // Empty refresh empties the pager and disables load-more; empty append
                        // marks the end.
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
                            // A response shorter than DEFAULT_PAGE_SIZE is taken as the end of the
                            // list and closes load-more.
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
                        if (isRefresh) {
                            mVideoList.clear();
                        }
                        // An append notifies only the new range: 20 old items plus 20 new ones
                        // insert at 20 with count 20.
                        mVideoList.addAll(data);
                        if (isRefresh) {
                            mDouYinAdapter.notifyDataSetChanged();
                        } else {
                            mDouYinAdapter.notifyItemRangeInserted(size, data.size());
                            return;
                        }
                        // Only a refresh jumps to the starting index; an append keeps the page.
                        mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(position, false);
                                startPlay(position);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Clearing the marker lets the failed offset be requested again.
                        mLoadingOffset = -1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes on every resume, with no check of which tab is selected.
        if (mVideoView != null) mVideoView.resume();
    }


    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) event;
            int position = -1;
            for (int i = 0; i < mVideoList.size(); i++) {
                // Last match wins.
                if (mVideoList.get(i).getId() == deletevideo.videoId) {
                    position = i;
                }
            }
            if (position == -1) return;
            // The pages after position shift up and are rebound. mCurPos is clamped to the new
            // last index: when index 9 of 10 is playing and is deleted, mCurPos becomes 8.
            mVideoList.remove(position);
            mDouYinAdapter.notifyItemRemoved(position);
            mDouYinAdapter.notifyItemRangeChanged(position, mVideoList.size() - position);
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Posted so the removal is applied before the pager moves and playback restarts at
            // mCurPos.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });

        } else if (event instanceof KSEventBusBean.Follow) {
            // Updates every video whose author has the event's user id: is_follow takes the
            // event's success flag. On attached pages the follow button is hidden when the author
            // is followed or is the logged-in account, and shown otherwise.
            KSEventBusBean.Follow follow = (KSEventBusBean.Follow) event;
            boolean success = follow.success;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean bean = mVideoList.get(i);
                UserBean user = bean.getUser();
                if (follow.id == user.getId()) {
                    user.setIs_follow(success);
                    // The attached page showing list index i, found as startPlay does.
                    for (int j = 0; j < mViewPagerImpl.getChildCount(); j++) {
                        DouYinAdapter.ViewHolder holder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(j).getTag();
                        if (holder.mPosition != i) continue;
                        if (user.isIs_follow()) {
                            holder.tv_follow.setVisibility(View.GONE);
                        } else {
                            if (user.getId() == KsstoreSp.getUserBean().getId()) {
                                holder.tv_follow.setVisibility(View.GONE);
                            } else {
                                holder.tv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Notified for each matching index, whether or not an attached page was found
                    // for it, with "0" as the partial-change payload.
                    mDouYinAdapter.notifyItemChanged(i, "0");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every pause of the fragment.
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


}
