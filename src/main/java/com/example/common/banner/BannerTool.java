/*
 * Configures BannerViewPager carousels from lists of image strings. Each method applies a fixed
 * set of options and calls create. It then wraps every string in a BannerData and passes the list
 * to refreshData, so the pager is set up before any data arrives. setBanner uses built-in slider
 * indicators and reports clicks, while setBannerProduct uses a FigureIndicatorView built by
 * setupIndicatorView.
 */
package com.example.common.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.base.core.ui.BaseCallback;
import com.example.common.R;
import com.example.common.utils.DensityUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerTool {
    /**
     * Pages advance every 3000 ms with an 800 ms slide, and the indicator slider uses widths of
     * 4dp and 10dp with a 4dp gap.
     */
    public static void setBanner(BannerViewPager<BannerData, NetViewHolder> mViewPager, List<String> items, BaseCallback<Integer> callback) {

        mViewPager
                .setAutoPlay(true)
                .setScrollDuration(800)
                // 圆角矩形指示器
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(DensityUtil.dp2px(4f))
                .setIndicatorSliderWidth(DensityUtil.dp2px(4f), DensityUtil.dp2px(10f))
                .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#999999"))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

                .setInterval(3000)
                .setAdapter(new BannerAdapter())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        Log.d("position", "" + position);
                        // A null callback is allowed; clicks are then only logged.
                        if (callback != null) {
                            callback.response(position);
                        }
                    }
                })
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(final int position) {
                        super.onPageSelected(position);
                    }
                })
                .create();
        // Each string becomes one page, in list order, and an empty list gives a pager with no
        // pages.
        List<BannerData> data = new ArrayList<>();
        for (String item : items) {
            data.add(new BannerData(item));
        }
        mViewPager.refreshData(data);
    }

    /**
     * Follows the same flow as setBanner, but with looping on, no click listener and a figure
     * indicator built from the item list.
     */
    public static void setBannerProduct(Context context, BannerViewPager<BannerData, NetViewHolder> mViewPager, List<String> items) {

        mViewPager
                .setAutoPlay(true)
                .setScrollDuration(800)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                // 指示器靠右显示
                .setIndicatorGravity(4)
                .setIndicatorView(setupIndicatorView(context,items))
                .setAdapter(new BannerAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(final int position) {
                        super.onPageSelected(position);
                    }
                })
                .create();
        List<BannerData> data = new ArrayList<>();
        for (String item : items) {
            data.add(new BannerData(item));
        }
        mViewPager.refreshData(data);
    }
    public static IIndicator setupIndicatorView(Context context,List<String> items) {
        FigureIndicatorView fmIndicator = new FigureIndicatorView(context);
        // The background is set only when there is more than one page.
        if (items.size() > 1) {
            fmIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_4d000000_8));
        }
        fmIndicator.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._10dip));
        return fmIndicator;
    }
}
