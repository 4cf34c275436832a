/*
 * Binds one InviteRecordBean to each invite-record row, and InviteRecordListFragment uses it for
 * both tiers. Each row shows the avatar loaded through Glide, the name, the creation time, the
 * number behind a label prefix, and the amount formatted by ConvertUtils.subToTwo behind a "+"
 * with a unit suffix.
 */
package com.kotlin.core.huotui.navy.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.InviteRecordBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteLevelOneAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {
    public InviteLevelOneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        RoundedImageView imageView = helper.getView(R.id.img_head);
        GlideUtil.loadUserImage(imageView, item.getAvatar(), mContext);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_number, "火推云号："+item.getNumber());
        // The amount is turned into a string by concatenation before subToTwo formats it.
        helper.setText(R.id.tv_price, "+"+ConvertUtils.subToTwo(item.getAmount()+"")+"火豆");
    }
}
