/*
 * Builds a text tab bar on a MagicIndicator for a ViewPager. Each title becomes a coloured tab
 * that pages the ViewPager when tapped, and ViewPagerHelper moves the selection as the pager
 * scrolls, so taps and swipes stay in step. getTab is the short form with text size 15 and equal
 * widths.
 */
package com.example.common.indicator;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 文字 tab，点击切换 ViewPager
 */
public class TabUtils {

    /**
     * @param adjust true：tab 平分宽度
     */
    public static void getDefalutTab(Context context, MagicIndicator indicator, final List<String> titles, final ViewPager viewPager,
                                     @ColorRes final int normal, @ColorRes final int selected, final int textSp, boolean adjust) {
        CommonNavigator navigator = new CommonNavigator(context);
        // With adjust on, the tabs share the full width and don't scroll; off, each tab keeps its
        // text width.
        navigator.setAdjustMode(adjust);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read each time the navigator asks, so the number of tabs is the titles list size
                // at that moment.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // normal and selected are colour resource ids, resolved here against the tab's
                // context.
                titleView.setNormalColor(ContextCompat.getColor(context, normal));
                titleView.setSelectedColor(ContextCompat.getColor(context, selected));
                // TextView.setTextSize with one argument takes sp, so 15 means 15sp.
                titleView.setTextSize(textSp);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so a tap on the third title selects page 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        // The navigator must be set before binding, so the indicator has tab views to move.
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and page changes to the indicator.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public static void getTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager,
                              @ColorRes int normal, @ColorRes int selected) {
        getDefalutTab(context, indicator, titles, viewPager, normal, selected, 15, true);
    }
}
