/*
 * Tells the banner view which row layout to inflate and wraps each inflated row in an image
 * holder.
 */
package com.example.common.banner;

import android.view.View;

import com.example.common.R;
import com.zhpan.bannerview.BaseBannerAdapter;

public class BannerAdapter extends BaseBannerAdapter<BannerData, NetViewHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    public NetViewHolder createViewHolder(View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }
}
