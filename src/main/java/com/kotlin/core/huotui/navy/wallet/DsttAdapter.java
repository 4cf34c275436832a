/*
 * Binds one wallet transaction row. It sets the title and image, a signed and colored amount, a
 * status label for one row type, and the creation time formatted as yyyy.MM.dd.
 */
package com.kotlin.core.huotui.navy.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.TimeUtils;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.WalletStreamBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class DsttAdapter extends BaseQuickAdapter<WalletStreamBean, BaseViewHolder> {

    public DsttAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletStreamBean item) {
        helper.setText(R.id.tv_good_name, item.getTitle());
        RoundedImageView imgGood =helper.getView(R.id.img_good);
        TextView tv_status = helper.getView(R.id.tv_status);

        // Read up front and compared with equals below, so type must be non-null. Currency must
        // also be non-null, since endsWith is called on it.
        String type = item.getType();

        item.setImage(imgGood, mContext);

        TextView tv_price = helper.getView(R.id.tv_price);

        // Action 1 shows the amount with a leading "+" in color_fa3a90, and action 2 shows it with
        // "-" in color_333333. For example, action 2 with amount 5 gives "-" followed by
        // subToTwo's output for 5. Any other action leaves tv_price's text and color untouched.
        if (item.getAction()==1){
            tv_price.setTextColor(ContextCompat.getColor(mContext,R.color.color_fa3a90));
            helper.setText(R.id.tv_price,"+"+ConvertUtils.subToTwo(item.getAmount()));
        }else if (item.getAction()==2){
            tv_price.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
            helper.setText(R.id.tv_price,"-"+ConvertUtils.subToTwo(item.getAmount()));
        }

        tv_status.setVisibility(item.getCurrency().endsWith("elc") ? View.GONE : View.VISIBLE);
        // Only "sccb:shopping" rows show the status text from getStatusStr; every other type hides
        // the label.
        if (type.equals("sccb:shopping")) {

            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(item.getStatusStr());
        } else {

            tv_status.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, TimeUtils.string2String(item.getCreated_at(), "yyyy.MM.dd"));


    }
}
