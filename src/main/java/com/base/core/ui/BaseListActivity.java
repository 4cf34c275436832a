/*
 * Activity base for paged lists. initUi wires a RecyclerView inside a SmartRefreshLayout through
 * overridable hooks for layout manager, decoration, header and empty image, then starts the first
 * load. Pull-to-refresh and load-more both set isRefresh and then call loadListData. The subclass
 * hands each fetched page to setEnd, which compares its size with DEFAULT_PAGE_SIZE to decide
 * whether more pages exist and stops the running animation.
 */
package com.base.core.ui;

import android.graphics.Color;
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

public abstract class BaseListActivity extends BaseActivity implements BaseListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseTitleBar titlebar;
    public ImageView imgEmpty;
    /**
     * True while the request in flight starts from the first page, false for a load-more; it
     * starts true so the first load counts as a refresh.
     */
    public boolean isRefresh = true;
    /**
     * A page shorter than this is taken as the last one, so subclasses should request pages of
     * this size.
     */
    public int DEFAULT_PAGE_SIZE = 20;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_list;
    }


    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.base_list);
        refreshLayout = findViewById(R.id.base_smart);
        titlebar = findViewById(R.id.titlebar);

        // Default is a vertical LinearLayoutManager; the hook is called twice, and only the second
        // result is used.
        if (getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(getLayoutManager());
        }

        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        if (!canReresh()) {
            refreshLayout.setEnableRefresh(false);
        }

        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isRefresh must be set before loadListData so setEnd later knows which kind of
                // page arrived.
                isRefresh = false;
                loadListData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });

        // getAdapter must not return null; setHeaderAndEmpty keeps the header shown alongside the
        // empty view.
        BaseQuickAdapter adapter = getAdapter();
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            adapter.setHeaderAndEmpty(true);
        }
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);


        // autoRefresh plays the header animation and fires onRefresh, which reaches loadListData
        // the same way a pull does.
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
    public void initListener() {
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

    /**
     * Stops both header and footer, so it fits either mode, for example after a failed request.
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    public int getEmptyImg() {
        return BaseCore.emptyImg;
    }


    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 根据返回数据是否满一页设置加载更多状态
     */
    public void setEnd(List<?> data) {

        // Example with page size 20: a refresh returning 20 items keeps load-more open, and 7
        // items shows no-more-data. An empty refresh disables load-more entirely, while an empty
        // load-more only marks the end.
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

    @Override
    public void setWhitebar() {
        // Needs initUi to have run first, since titlebar and refreshLayout are found there.
        titlebar.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titlebar.tvCenter.setTextColor(Color.parseColor("#333333"));
        titlebar.tvRight.setTextColor(Color.parseColor("#333333"));
        titlebar.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
        refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));

    }

}
