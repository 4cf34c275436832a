package com.kotlin.core.huotui.zhanghao.home.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.MessageNoticeItem;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Lists the five notice categories. Row position decides each row's title, icon and the type
 * opened on tap, so the row order must match MessageFragment's list order.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageNoticeItem, BaseViewHolder> {


    Context context;

    public MessageAdapter(Context context) {
        super(R.layout.item_message_notice);
        this.context = context;

    }

    /**
     * Overrides creation so that every holder is a Holder carrying its own badge, which convert
     * casts to.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_message_notice, parent, false);

        return new Holder(view);
    }


    @Override
    protected void convert(BaseViewHolder helper,  MessageNoticeItem item) {

        FrameLayout fl_img = helper.getView(R.id.fl_img);
        ImageView img_icon = helper.getView(R.id.img_icon);
        // This cast holds only because onCreateViewHolder always creates Holder.
        Holder bholder = (Holder) helper;

        Badge qBadgeView = bholder.badge;
        qBadgeView.setBadgeNumber(item.getUnread());

        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getTitle(layoutPosition));

        MessageNoticeItem.NewestBean newest = item.getNewest();
        if (newest != null) {
            helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(newest.getCreated_at()));
            helper.setText(R.id.tv_des, newest.getDes());
        } else{
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_des, "暂无消息");
        }
        img_icon.setImageResource(item.getIcon(layoutPosition));

        // The position is captured at bind time. This is valid because the list is fixed at five
        // rows and replaced as a whole.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (layoutPosition == 0) {
                    MessageNoticeActivity.toMessageNoticeActivity("follow", context, "粉丝");
                } else if (layoutPosition == 1) {
                    MessageNoticeActivity.toMessageNoticeActivity("like", context, "点赞");
                } else if (layoutPosition == 2) {
                    MessageNoticeActivity.toMessageNoticeActivity("reward", context, "打赏");
                } else if (layoutPosition == 3) {
                    // The comment row requests both types together as one comma-separated value.
                    MessageNoticeActivity.toMessageNoticeActivity("comment,reply", context, "评论");
                } else if (layoutPosition == 4) {
                    MessageNoticeActivity.toMessageNoticeActivity("system", context, "系统消息");
                }

            }
        });
    }

    class Holder extends BaseViewHolder {

        Badge badge;
        public Holder(View view) {
            super(view);
            FrameLayout fl_img = view.findViewById(R.id.fl_img);

            // A badge is created once per holder and reused across binds, so views don't pile up
            // on fl_img.
            badge = new QBadgeView(view.getContext()).bindTarget(fl_img);
            badge.setGravityOffset(0, 0, true);
            badge.setBadgeTextSize(12, true);
            badge.bindTarget(fl_img);
        }
    }
}
