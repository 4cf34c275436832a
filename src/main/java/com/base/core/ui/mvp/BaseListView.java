/*
 * Contract a list screen implements so shared code can set up its RecyclerView: layout manager,
 * adapter, optional header and divider, whether pull refresh and automatic refresh are on, and how
 * data loads.
 */
package com.base.core.ui.mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface BaseListView {


    /**
     * 设置recyclerview的最简单布局
     **/
    RecyclerView.LayoutManager getLayoutManager();


    /**
     * 列表适配器
     **/
    BaseQuickAdapter getAdapter();

    /**
     * 是否需要下拉加载的
     **/

    boolean canReresh();


    /**
     * 是否开启自动刷新方法
     **/
    boolean autoReresh();

    /**
     * 添加头部文件
     **/

    View getHeaderView();

    /**
     * 加载列表数据的接口操作
     **/

    void loadListData();




    /**默认的分割线
     *
     * @return
     */
     RecyclerView.ItemDecoration getItemDecoration();




}
