/*
 * Fragment counterpart of the paged-list activity. initUi, called from
 * BaseFragment.onActivityCreated, finds the list views inside rootView and applies the same hooks,
 * empty view and refresh/load-more listener, then loads the first page. setEnd reads isRefresh and
 * DEFAULT_PAGE_SIZE to pick the footer state after each page.
 */
package com.base.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.ui.mvp.BaseListView;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.fastbase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements BaseListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseTitleBar titlebar;
    public ImageView imgEmpty;
    /**
     * True while the page being fetched starts from the top, false for a load-more; the listener
     * sets it before each loadListData.
     */
    public boolean isRefresh = true;
    /**
     * Pages shorter than this are treated as the last.
     */
    public int DEFAULT_PAGE_SIZE = 20;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initUi() {
        // rootView is set by onCreateView before onActivityCreated calls this; each new view runs
        // it again and rebinds these fields.
        recyclerView = rootView.findViewById(R.id.base_list);
        refreshLayout = rootView.findViewById(R.id.base_smart);
        titlebar = rootView.findViewById(R.id.titlebar);

        // Called twice; a null result gives a vertical LinearLayoutManager on the host activity.
        if (getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(getLayoutManager());
        }

        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        if (autoReresh()) {
            refreshLayout.autoRefresh();
        }
        if (!canReresh()) {
            refreshLayout.setEnableRefresh(false);
        }
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Load-more is off until the items overflow the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before loadListData so setEnd can tell a next page from a fresh first page.
                isRefresh = false;
                loadListData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });

        BaseQuickAdapter adapter = getAdapter();
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            adapter.setHeaderAndEmpty(true);
        }
        // mActivity is null unless the host is a BaseActivity, and inflating from a null context
        // fails, so this fragment needs such a host.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);


        // With autoReresh false, the first page loads directly without a spinner; isRefresh starts
        // true, so setEnd treats it as a refresh.
        if (autoReresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean autoReresh() {
        return false;
    }

    @Override
    public boolean canReresh() {
        return true;
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initListener() {

    }

    public int getEmptyImg() {
        return BaseCore.emptyImg;
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Ends both animations, so it works for either mode, such as after a failed request.
     */
    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void setEnd(List<?> data) {

        // Example with page size 20: a load-more that returns 20 items leaves more to fetch, while
        // 12 items or an empty load-more marks the end. An empty refresh instead turns load-more
        // off.
        if (EmptyUtils.isEmpty(data)) {
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);

        if (isRefresh) {
            if (data.size() < DEFAULT_PAGE_SIZE) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.setNoMoreData(false);
                finishLoad();
            }
        } else {
            if (data.size() < DEFAULT_PAGE_SIZE) {

                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                finishLoad();
            }
        }
    }

}
