/*
 * Builds the wallet header pages for a ViewPager, one page per WalleteBean. Page 0 shows the 火豆
 * balance with a recharge button, and every other page shows the DSTT balance with a withdraw
 * button. Each page also opens a record screen and a flash-exchange screen, and both are passed
 * the balance formatted by ConvertUtils.subToTwo. Withdraw is gated first on real-name status and
 * then on a bound address, and each failing check shows a HuotuiDailog instead. setData works with
 * the notifyDataSetChanged/getItemPosition pair to rebuild every existing page when the list is
 * replaced.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.core.EmptyUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.HuotuiDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.WalleteBean;
import com.kotlin.core.huotui.navy.FlashExchange.FlashExchangeActivity;
import com.kotlin.core.huotui.navy.FlashExchange.RechargeActivity;
import com.kotlin.core.huotui.navy.FlashExchange.WithdrawActivity;
import com.kotlin.core.huotui.navy.realname.AuthenticationActivity;
import com.kotlin.core.huotui.navy.wallet.DsttActivity;
import com.kotlin.core.huotui.navy.wallet.HuodouActivity;

import java.util.List;

public class WallteTopAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy. setData clears and refills this same list, so
     * the list passed to the constructor changes with it.
     */
    public List<WalleteBean> mData;
    /**
     * Number of upcoming getItemPosition calls still to answer with POSITION_NONE;
     * notifyDataSetChanged sets it.
     */
    private int mChildCount = 0;


    public WallteTopAdapter(Context context, List<WalleteBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<WalleteBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, as returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and attached below via container.addView, because a
        // PagerAdapter must add its own page views to the container.
        View view = View.inflate(mContext, R.layout.wallte_viewpage_item, null);
        ImageView img_type = view.findViewById(R.id.img_type);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_logs = view.findViewById(R.id.tv_logs);
        TextView tv_amount = view.findViewById(R.id.tv_amount);
        TextView tv_chong = view.findViewById(R.id.tv_chong);
        TextView tv_change = view.findViewById(R.id.tv_change);

        WalleteBean bean = mData.get(position);
        tv_amount.setText(ConvertUtils.subToTwo(bean.getBalance()));
        // Only index 0 is treated as 火豆. Any other index, not just 1, gets the DSTT look and
        // actions.
        if (position == 0) {
            img_type.setImageResource(R.drawable.asset_huodou_bg);
            tv_type.setText("火豆(个)");
            tv_chong.setText("充币");
            tv_type.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.drawable.assets_icon_huodou), null, null, null);
        } else {
            img_type.setImageResource(R.drawable.asset_dstt_bg);
            tv_type.setText("DSTT(个)");
            tv_chong.setText("提币");
            tv_type.setCompoundDrawables(null, null, null, null);
        }

        tv_chong.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (position == 0) {
                    mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                } else {

                    // Withdraw gate 1: a cer_status other than 1 shows a dialog offering the
                    // authentication screen and stops here.
                    if (KsstoreSp.getUserBean().getCer_status() != 1) {
                        HuotuiDailog dialog = new HuotuiDailog(mContext);
                        dialog.show();
                        dialog.setTitle("", "该功能需要实名认证！");
                        dialog.setLeft("取消");
                        dialog.setRight("去认证");
                        dialog.setListener(new HuotuiDailog.CommonListener() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
                                dialog.dismiss();

                            }
                        });
                        return;
                    }
                    // Gate 2: with no saved withdraw address, a dialog offers the bind-address
                    // screen instead of withdrawing.
                    if (EmptyUtils.isEmpty(KsstoreSp.getUserBean().getWithdraw_address())) {
                        HuotuiDailog dialog = new HuotuiDailog(mContext);
                        dialog.show();
                        dialog.setTitle("", "请先绑定提币地址");
                        dialog.setLeft("取消");
                        dialog.setRight("去绑定");
                        dialog.setListener(new HuotuiDailog.CommonListener() {
                            @Override
                            public void left() {
                            }

                            @Override
                            public void right() {
                                mContext.startActivity(new Intent(mContext, BindAdressActivity.class));
                            }
                        });
                        return;
                    }
                    // Both checks passed, so the withdraw screen gets the same formatted balance
                    // that is shown on the page.
                    WithdrawActivity.toWithdrawActivity(mContext, ConvertUtils.subToTwo(bean.getBalance()));
                }
            }
        });

        tv_logs.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (position == 0) {
                    mContext.startActivity(new Intent(mContext, HuodouActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, DsttActivity.class));
                }
            }
        });

        tv_change.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (position == 0) {
                    // The third argument tells the exchange screen which currency it starts from:
                    // "hd" for page 0 and "DSTT" for any other page.
                    FlashExchangeActivity.toFlashExchangeActivity(mContext, ConvertUtils.subToTwo(bean.getBalance()), "hd");
                } else {
                    FlashExchangeActivity.toFlashExchangeActivity(mContext, ConvertUtils.subToTwo(bean.getBalance()), "DSTT");
                }

            }
        });


        container.addView(view);
        return view;
    }


    /**
     * 修改不刷新问题
     */
    @Override
    public void notifyDataSetChanged() {
        // Records the page count so that the next getItemPosition calls, one per live page, each
        // return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with two pages, the first two calls after a change return POSITION_NONE, so
        // ViewPager destroys both pages and re-instantiates them with the new data. The default
        // PagerAdapter result is POSITION_UNCHANGED, which would keep the old views.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


}
