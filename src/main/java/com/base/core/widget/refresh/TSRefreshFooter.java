/*
 * A text-only footer for the refresh layout that shows loading, done or failed while more data can
 * come, and a fixed "no more data" text once the layout says so.
 */
package com.base.core.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 列表底部：加载中 / 没有更多数据
 */
public class TSRefreshFooter extends TextView implements RefreshFooter {
    /**
     * While true, load start and load finish leave the no-more-data text in place.
     */
    private boolean noMoreData;

    public TSRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is 30 pixels above and below, not dp, so the height differs between screen
        // densities.
        setPadding(0, 30, 0, 30);
        setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) setText(success ? "加载完成" : "加载失败");
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Turning the flag off clears the text, so the next load start writes its own text again.
        setText(noMoreData ? "没有更多数据了" : "");
        return true;
    }
}
