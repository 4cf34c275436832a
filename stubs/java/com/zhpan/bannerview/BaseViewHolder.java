/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview), which is not served: pages over a
 * ViewPager2 with auto play, page clicks and an optional indicator view. The built-in slider
 * indicator is not drawn: its style setters are kept and ignored.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
