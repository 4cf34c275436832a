/*
 * Binds notification messages to one of four row layouts, chosen from each message's action
 * string. Every row except system rows shows the sender's avatar and name, and every row shows a
 * formatted time. Each layout then fills its own text: a system message body, a reward amount or
 * like text, comment or reply content, or a follow button. The follow button calls UserControl to
 * follow or unfollow, flips the sender's flag in the bean once that succeeds, and rebinds the row.
 * Tapping a reward/like or comment/reply row opens the video's detail screen, while system and
 * follow rows ignore taps.
 */
package com.kotlin.core.huotui.zhanghao.home.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.MessageNoticeItem;
import com.kotlin.core.huotui.navy.UserControl;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageNoticeItem.NewestBean, BaseViewHolder> {

    /**
     * View-type keys. getItemType returns them, and registerItemType maps each one to a layout, so
     * every value returned below must also be registered below.
     */
    public final int ITEM_TYPE_FOLLOW = 0;
    public final int ITEM_TYPE_REWARD = 1;
    public final int ITEM_TYPE_COMMENT = 2;
    public final int ITEM_TYPE_SYSTEM = 3;
    RxManager rxManager;

    public MessageNoticeAdapter(RxManager rxManager) {
        // Starts with no items; rows come from data set on the adapter later.
        super(null);
        this.rxManager = rxManager;
        //设置多种条目布局
        setMultiTypeDelegate(new MultiTypeDelegate<MessageNoticeItem.NewestBean>() {
            @Override
            protected int getItemType(MessageNoticeItem.NewestBean entity) {
                // Mapping: comment and reply share the comment layout, and reward and like share
                // the reward layout. Any other action falls back to the follow layout. The literal
                // comes first in each equals call, so a null action also falls back to follow
                // instead of throwing.
                String type = entity.getAction();
                if ("follow".equals(type)) {
                    return ITEM_TYPE_FOLLOW;
                } else if ("comment".equals(type)) {
                    return ITEM_TYPE_COMMENT;
                } else if ("reply".equals(type)) {
                    return ITEM_TYPE_COMMENT;
                } else if ("system".equals(type)) {
                    return ITEM_TYPE_SYSTEM;
                } else if ("reward".equals(type)) {
                    return ITEM_TYPE_REWARD;
                } else if ("like".equals(type)) {
                    return ITEM_TYPE_REWARD;
                } else {
                    return ITEM_TYPE_FOLLOW;
                }
            }
        });
        // Layout order matters only by key: ITEM_TYPE_REWARD (1) uses item_message_two,
        // ITEM_TYPE_COMMENT (2) uses item_message_three.
        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_FOLLOW, R.layout.item_message_one)
                .registerItemType(ITEM_TYPE_REWARD, R.layout.item_message_two)
                .registerItemType(ITEM_TYPE_COMMENT, R.layout.item_message_three)
                .registerItemType(ITEM_TYPE_SYSTEM, R.layout.item_message_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeItem.NewestBean item) {
        // The view type was fixed by getItemType above, so every branch below can assume the
        // layout's views exist for that type.
        int itemViewType = helper.getItemViewType();
        ImageView img_head = helper.getView(R.id.img_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_center = helper.getView(R.id.tv_center);
        TextView tv_bot = helper.getView(R.id.tv_bot);
        // System rows never touch getSender(); the name is fixed text and no avatar is loaded.
        if (itemViewType != ITEM_TYPE_SYSTEM) {
            GlideUtil.loadUserImage(img_head, item.getSender().getAvatar(), mContext);
            tv_name.setText(item.getSender().getName());
        } else {
            tv_name.setText("示例短视频");

        }
        // Default bottom line is the created_at time; comment rows overwrite it below with an
        // action label plus updated_at.
        tv_bot.setText(TimeUtils.convertTimeToFormat(item.getCreated_at()));
        String action = item.getAction();
        switch (itemViewType) {
            case ITEM_TYPE_SYSTEM:
                //系统消息
                tv_center.setText(item.getSystem().get("content").toString());
                break;
            case ITEM_TYPE_REWARD:
                //打赏/点赞消息
                TextView tv_center_two = helper.getView(R.id.tv_center_two);
                ImageView img_cover = helper.getView(R.id.img_cover);
                GlideUtil.loadImage(img_cover, item.getExtra().getVideo_cover(), mContext, R.drawable.img_logo_default);
                // Only "reward" or "like" reach this case. Visibility is set on both paths because
                // holders are reused, so a like row could otherwise keep a reward row's visible
                // amount.
                if (action.equals("reward")) {
                    tv_center.setText("打赏了你的作品");
                    tv_center_two.setVisibility(View.VISIBLE);
                    tv_center_two.setText("+" + ConvertUtils.subToTwo(item.getExtra().getReward_num()));
                } else {
                    //点赞
                    if ("comment".equals(item.getTarget_type())) {
                        tv_center.setText("赞了你的评论");
                    } else {
                        tv_center.setText("赞了你的作品");
                    }
                    tv_center_two.setVisibility(View.GONE);
                }
                break;
            case ITEM_TYPE_COMMENT:
                //评论消息
                ImageView img_cover1 = helper.getView(R.id.img_cover);
                TextView view = helper.getView(R.id.tv_center_two);
                GlideUtil.loadImage(img_cover1, item.getExtra().getVideo_cover(), mContext, R.drawable.img_logo_default);
                // Only "comment" or "reply" reach this case; the extra's matching content field
                // supplies the text.
                if (action.equals("comment")) {
                    //评论
                    tv_center.setText(item.getExtra().getComment_content());
                    tv_bot.setText("评论了你的作品 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else {
                    //回复
                    tv_center.setText(item.getExtra().getReply_content());
                    tv_bot.setText("回复了你的评论 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                }
                break;
            case ITEM_TYPE_FOLLOW:
                TextView tv_status = helper.getView(R.id.tv_status);
                tv_center.setText("关注了你");
                // is_follow is captured when the row binds, so a tap acts on that snapshot. After
                // the call succeeds, the bean's flag is flipped and notifyItemChanged rebinds the
                // row, which captures the new value.
                boolean is_follow = item.getSender().isIs_follow();
                tv_status.setBackground(is_follow ? mContext.getResources()
                        .getDrawable(R.drawable.shape_313b49_100) : mContext.getResources()
                        .getDrawable(R.drawable.shape_4fd2fc_ff75e6));
                tv_status.setText(is_follow ? "互相关注" : "+ 回关");
                tv_status.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (is_follow) {
                            UserControl.unfollow(item.getSender().getId(), new BaseCallback() {
                                @Override
                                public void response(Object object) {
                                    item.getSender().setIs_follow(false);
                                    // getLayoutPosition is read when the response arrives, so the
                                    // row is refreshed at wherever it sits then.
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        } else {
                            UserControl.follow(item.getSender().getId(), new BaseCallback() {
                                @Override
                                public void response(Object object) {
                                    item.getSender().setIs_follow(true);
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        }
                    }
                });
                break;
        }

        // Set on every bind, so a reused row's listener always matches its current item and type.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only reward/like and comment/reply rows carry a video in their extra; system and
                // follow taps do nothing.
                if (itemViewType == ITEM_TYPE_SYSTEM || itemViewType == ITEM_TYPE_FOLLOW) {
                    return;
                }
                // The detail screen is opened with just the video_id; the trailing 0 is passed
                // through to toVideoDetailActivity unchanged.
                Map<String, Object> params = new HashMap<>();
                params.put("video_id", item.getExtra().getVideo_id());
                VideoDetailActivity.toVideoDetailActivity(mContext, new VideoParams(params), 0);
            }
        });

    }
}
