/*
 * Item decoration that splits one gap across a grid's columns so cells stay equal width.
 * getItemOffsets finds the column from the adapter position and gives left and right insets that
 * sum to the gap. It adds a top inset for the first row and a bottom inset for every item.
 */
package com.example.common.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：GridView间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int horSpacing;
    private int verSpacing;
    private int spanCount;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
    /**
     * Leaves spacing at 0. Each getItemOffsets call copies horSpacing into it for the sides and
     * verSpacing for top and bottom.
     */
    public GridSpacingItemDecoration(int spanCount, int horSpacing,int verSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horSpacing = horSpacing;
        this.includeEdge = includeEdge;
        this.verSpacing = verSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column to set spacing according to every column position
        if (verSpacing !=0){
            spacing = horSpacing;
        }

        // With edges, spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1
        // gets 20 and 20, and column 2 gets 10 and 30. That makes every inner gap and both outer
        // edges 30.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;
            // spacing - (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (verSpacing !=0){
            spacing = verSpacing;
        }
        if (position < spanCount) {
            outRect.top = spacing; // top edge
        }
        outRect.bottom = spacing; // item bottom
    }
}
