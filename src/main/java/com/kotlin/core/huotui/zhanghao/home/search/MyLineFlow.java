/*
 * Caps a LineFlowLayout's height at its first `line` rows (3 by default), using the row heights
 * from the parent's measure, and records whether more rows exist. setLine changes the cap and asks
 * for a new layout.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.content.Context;
import android.util.AttributeSet;

import com.library.flowlayout.LineFlowLayout;

public class MyLineFlow extends LineFlowLayout {
    /**
     * Valid only after a measure pass, and rewritten on each one.
     */
    public boolean needExpand;
    public MyLineFlow(Context context) {
        super(context);
    }

    public MyLineFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private int line = 3;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalHeight = 0;
        int size = heightLines.size();

        if (size > line) {
            needExpand = true;
        } else {
            needExpand = false;
        }
        // For example, 5 rows of 40 px each under a cap of 3 give needExpand true and a height of
        // 120 plus the top and bottom padding.
        size = Math.min(size, line);
        for (int i = 0; i < size; i++) {
            totalHeight += heightLines.get(i);
        }
        totalHeight = totalHeight+ getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, totalHeight);

    }

    /**
     * Empties the inherited row heights that onMeasure sums.
     */
    public void resetheightLines(){
        heightLines.clear();
    }

    /**
     * 设置行数
     */
    public void setLine(int line) {
        this.line = line;
        requestLayout();
        invalidate();
    }

    /**
     * 是否需要展开
     */
    public boolean isNeedExpand() {
        return needExpand;
    }
}
