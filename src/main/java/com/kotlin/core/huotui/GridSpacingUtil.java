/*
 * Sets a RecyclerView up as a vertical grid. Both overloads install a FullyGridLayoutManager with
 * the given column count and add a GridSpacingItemDecoration whose dp spacing is converted to
 * pixels with ScreenUtils.dip2px.
 */
package com.kotlin.core.huotui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

public class GridSpacingUtil {


    public static void setGridSpacManager(Context mContext, RecyclerView rcy, int columns, int horSpacing, int verSpacing) {

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, columns, GridLayoutManager.VERTICAL, false);
        // The horizontal and vertical gaps are converted to pixels separately, so each keeps its
        // own dp size on any screen density.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(columns, ScreenUtils.dip2px(mContext, horSpacing), ScreenUtils.dip2px(mContext, verSpacing), false);
        rcy.setLayoutManager(layoutManager);
        // Decorations accumulate on a RecyclerView, so calling either overload twice on the same
        // view adds a second set of gaps.
        rcy.addItemDecoration(gridSpacingItemDecoration);


    }


    public static void setGridSpacManager(Context mContext, RecyclerView rcy, int columns, int SpacingDp) {

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, columns, GridLayoutManager.VERTICAL, false);
        // One dp value is converted once and passed to the three-argument decoration constructor.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(columns, ScreenUtils.dip2px(mContext, SpacingDp), false);
        rcy.setLayoutManager(layoutManager);
        rcy.addItemDecoration(gridSpacingItemDecoration);


    }
}
