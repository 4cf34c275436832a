/*
 * Renders one row per user in the fans or follow list and handles the row's buttons. For "fans" a
 * delete icon is shown, and the status button offers follow-back or shows that the follow is
 * mutual. For any other type the delete icon is hidden, and the button shows followed, mutual or
 * follow. Follow, unfollow and delete go through UserControl; each then updates the row in place
 * and posts a RefreshUserInfo event on the default EventBus. Tapping a row opens that user's
 * detail screen.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseCompatAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.navy.UserControl;
import com.kotlin.core.huotui.navy.my.UserDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class FansAndFollowAdapter extends BaseCompatAdapter<UserBean, BaseViewHolder> {
    /**
     * Set by the constructor. Only the exact value "fans" selects the fans layout; anything else,
     * null included, selects the follow layout.
     */
    String type;

    public FansAndFollowAdapter(String type) {
        super(R.layout.item_fan);
        this.type = type;
    }

    /**
     * These fields belong to the adapter, not to each row. convert reads them right after
     * super.convert, which must already have pointed them at the current row's views.
     */
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_delet)
    ImageView imgDelet;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        super.convert(helper, item);
        // The status button is hidden for the signed-in user's own row; logged out, no row is one's own.
        UserBean me = KsstoreSp.getUserBean();
        rlStatus.setVisibility(me != null && item.getId() == me.getId() ? View.GONE : View.VISIBLE);
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener captures this row's item, so a tap opens the user the row showed
                // when it was bound.
                UserDetailActivity.toUserDetailActivity(mContext, item.getId());
            }
        });
        GlideUtil.loadImageUser(mContext, item.getAvatar(), imgHead);
        tvName.setText(item.getName());
        tvNumber.setText("火推云号：" + item.getNumber());
        // In the fans list only is_follow decides the button. A fan you already follow shows
        // "互相关注" with no icon, and one you don't follow shows "回关" with the add icon.
        if ("fans".equals(type)) {
            imgDelet.setVisibility(View.VISIBLE);
            if (item.isIs_follow()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_313b49_100));
                tvStatus.setText("互相关注");
                tvStatus.setCompoundDrawables(null, null, null, null);
            } else {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4fd2fc_ff75e6));
                tvStatus.setText("回关");
                tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.drawable.icon_add_samll), null, null, null);
            }
        } else {
            imgDelet.setVisibility(View.GONE);
            // In the follow list the three branches cover every is_follow/is_fans pair. Following
            // only gives "已关注", both flags true give "互相关注", and not following gives "关注" whatever
            // is_fans holds.
            if (item.isIs_follow() && !item.isIs_fans()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_313b49_100));
                tvStatus.setText("已关注");
                tvStatus.setCompoundDrawables(null, null, null, null);
            } else if (item.isIs_follow() && item.isIs_fans()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_313b49_100));
                tvStatus.setText("互相关注");
                tvStatus.setCompoundDrawables(null, null, null, null);
            } else if (!item.isIs_follow()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4fd2fc_ff75e6));
                tvStatus.setText("关注");
                tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.drawable.icon_add_samll), null, null, null);
            }
        }
        imgDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's user id is passed to UserControl.deletfan, and the list changes only
                // inside the callback that follows.
                UserControl.deletfan(item.getId(), new BaseCallback() {
                    @Override
                    public void response(Object object) {
                        // The item's place is looked up when the callback fires, so shifts and
                        // recycled rows are handled; a second delete of a removed row does nothing.
                        int position = getData().indexOf(item);
                        if (position < 0) return;
                        getData().remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one are rebound so their positions stay correct.
                        // With 5 rows and position 1 removed, 4 - 1 = 3 rows from position 1 are
                        // refreshed.
                        notifyItemRangeChanged(position, getData().size() - position);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
            }
        });
        rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_follow is read at tap time, so after a follow has succeeded the next tap
                // unfollows.
                if (item.isIs_follow()) {
                    unFollow(item, helper);
                } else {
                    follow(item, helper);
                }
            }
        });
    }

    /**
     * Only is_follow is changed in memory, and is_fans is left as it was. The row's layout
     * position is read when the callback fires, and notifyItemChanged rebinds that row through
     * convert so the button shows the new state.
     */
    private void follow(UserBean item, BaseViewHolder helper) {
        UserControl.follow(item.getId(), new BaseCallback() {
            @Override
            public void response(Object object) {
                item.setIs_follow(true);
                notifyItemChanged(helper.getLayoutPosition());
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });
    }

    /**
     * In the follow list an unfollowed row is not removed; it stays and is redrawn with the "关注"
     * button. In the fans list the same row shows "回关" again.
     */
    private void unFollow(UserBean item, BaseViewHolder helper) {
        UserControl.unfollow(item.getId(), new BaseCallback() {
            @Override
            public void response(Object object) {
                item.setIs_follow(false);
                notifyItemChanged(helper.getLayoutPosition());
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });
    }
}
