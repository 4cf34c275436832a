/*
 * Base row adapter that binds a subclass's @BindView fields to each row's views before it fills
 * them.
 */
package com.base.core.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.ButterKnife;

/**
 * 子类可用@BindView绑定行内控件，convert里先调super.convert
 */
public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseCompatAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(K helper, T item) {
        // Binding repeats for every row, so the bound fields point at the row being converted only
        // during that call.
        ButterKnife.bind(this, helper.itemView);
    }
}
