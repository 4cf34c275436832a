/*
 * Shows the video results for the current key in a two-column grid, loaded page by page.
 * setSearchKey stores the key and starts a refresh. loadListData builds a request with limit,
 * offset and keywords, and the results replace the list on refresh or are appended on load-more.
 * Tapping a card opens the video detail with the same keywords and the tapped position. isRefresh,
 * rxManager and recyclerView come from BaseListFragment.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.view.View;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.GridSpacingUtil;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoFragment extends BaseListFragment {
    SerachVideoAdapter adapter;
    @Override
    public int getContentLayout() {
        return R.layout.fragment_searchvideo;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        adapter = new SerachVideoAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,Object> params = new HashMap<>();
                // The detail screen gets only the keyword and the tapped index, not the loaded
                // items.
                params.put("keywords",searchKey);
                VideoDetailActivity.toVideoDetailActivity(mActivity,new VideoParams(params),position);
            }
        });
        // Sets up a 2-column grid with a spacing of 5.
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 2, 5);
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String,Object> params = new HashMap<>();
        params.put("limit",20);
        // With no key, no request is sent, so the grid stays empty until setSearchKey is called.
        if (EmptyUtils.isEmpty(searchKey)) {
            return;
        }
        if (isRefresh) {
            // A refresh starts from 0; load-more starts at the count already loaded. For example,
            // 40 items loaded gives offset 40 for the next 20.
            params.put("offset",0);
        } else {
            params.put("offset",adapter.getData().size());
        }
        params.put("keywords",searchKey);
        RetrofitClient.createApi(ApiStore.class).getVideo(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        setEnd(data);
                        // A refresh replaces the old key's items, and load-more appends the new
                        // page.
                        if (isRefresh) {
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // After the base class handles the failure, this ends the refresh or
                        // load-more state.
                        finishLoad();
                    }
                });
    }
    String searchKey;
    /**
     * A new key loads at once, as a refresh that replaces the old key's results.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        isRefresh = true;
        loadListData();
    }
}
