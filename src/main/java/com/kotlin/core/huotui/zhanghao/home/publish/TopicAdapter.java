/*
 * Shows each topic string in an item_topic row.
 */
package com.kotlin.core.huotui.zhanghao.home.publish;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kotlin.core.huotui.R;

/**
 * Topic rows offered while a #topic is typed.
 */
public class TopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The stored topic has no hash sign; one is added only for display, so a row for "music"
        // reads "#music".
        helper.setText(R.id.tv_topic, "#" + item);
    }
}
