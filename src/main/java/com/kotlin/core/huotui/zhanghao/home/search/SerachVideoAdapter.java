/*
 * Binds each VideoBean to a search result card with the author's name and avatar, the intro text,
 * the cover image, the like count and a like icon chosen by whether the item is liked.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.VideoBean;

public class SerachVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public SerachVideoAdapter() {
        super(R.layout.item_search_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ImageView img_cover = helper.getView(R.id.img_cover);
        ImageView img_head = helper.getView(R.id.img_head);
        TextView tv_like = helper.getView(R.id.tv_like);
        helper.setText(R.id.tv_name,item.getUser().getName());
        helper.setText(R.id.tv_content,item.getIntro());
        // Concatenating with an empty string makes text of the number, because
        // TextView.setText(int) would treat an int as a resource id.
        tv_like.setText(""+item.getPraise_num());
        GlideUtil.loadUserImage(img_head,item.getUser().getAvatar(),mContext);
        GlideUtil.loadImage(img_cover,item.getCover(),mContext);
        // Both branches set the icon, because recycled card views would otherwise keep the
        // previous item's icon.
        if (item.isIs_like()) {
            tv_like.setCompoundDrawables(null,null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_pre_mini),null);
        } else {
            tv_like.setCompoundDrawables(null,null,UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_default_mini),null);
        }
    }
}
