/*
 * Holds the image view of one banner page and loads the page's URL into it with Glide.
 */
package com.example.common.banner;

import android.view.View;
import android.widget.ImageView;

import com.example.common.R;
import com.example.common.utils.GlideUtil;
import com.zhpan.bannerview.BaseViewHolder;

public class NetViewHolder extends BaseViewHolder<BannerData> {
    private ImageView imageView;

    public NetViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        // The view's own context goes to Glide, so loading follows the view rather than a screen
        // passed in.
        GlideUtil.loadImage(imageView, data.getImageUrl(), imageView.getContext());
    }
}
