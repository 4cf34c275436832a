/*
 * Shows gifts in a grid, each with its name, a price in 火豆 and an icon, and highlights the one at
 * the selected index. The selected gift's id is exposed through getId.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.GiftBean;

public class DashangAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    /**
     * The selected index, set by DashangDialog on each tap. It starts at 0, so the first gift is
     * highlighted before any tap.
     */
    int position;

    public DashangAdapter() {
        super(R.layout.item_dashang);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        ImageView img_gift = helper.getView(R.id.img_gift);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getPrice() + "火豆");
        GlideUtil.loadImage(img_gift, item.getIcon(), mContext);
        // Comparing with the layout position repaints every cell on a full rebind: the selected
        // one light and the others dark.
        int layoutPosition = helper.getLayoutPosition();
        if (position == layoutPosition) {
            ll_bg.setBackgroundColor(Color.parseColor("#272F39"));
        } else {
            ll_bg.setBackgroundColor(Color.parseColor("#1A1F26"));
        }
    }

    /**
     * Returns the id of the gift at the selected index, so the gift list must already be loaded.
     */
    public int getId() {
        return getData().get(position).getId();
    }
}
