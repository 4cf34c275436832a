/*
 * Spaces grid items. Each item gets half a gap of offset dp on both sides, and the RecyclerView
 * gets the same half-gap as horizontal padding, so edges and column gaps both come to a full
 * offset. Every item gets offset dp below it. Only first-row items get it above.
 */
package com.example.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    public int offset ;
    public boolean hasHeader;
    public int num ;
    public GridDecoration(boolean hasHeader, int offset, int num){
        this.hasHeader=hasHeader;
        this.offset=offset;
        this.num = num;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int firstRowEnd ;
        // item的offset为本身宽度的一半，和PaddingLeft相对应
        int perOffset = DensityUtil.dp2px(offset)/2;
        // The padding is reset on every call, overriding any padding set elsewhere on this
        // RecyclerView.
        parent.setPadding(perOffset, 0, perOffset, 0);

        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view
                .getLayoutParams();
        int position = parent.getChildLayoutPosition(view);
        // A header at position 0 gets no spacing at all.
        if (hasHeader && position == 0) {
            return;
        }
        outRect.right = perOffset;
        outRect.left = perOffset;
        outRect.bottom = DensityUtil.dp2px(offset);
        if (hasHeader) {
            // The header shifts the first row by one. With num 3 and a header, positions 1–3 get a
            // top gap and position 4 does not.
            firstRowEnd = num + 1;
        } else {
            firstRowEnd = num;
        }
        if (position < firstRowEnd) {
            outRect.top = DensityUtil.dp2px(offset);
        } else {
            outRect.top = 0;
        }
    }
}
