/*
 * Binds each reply Comment to an item_comment_reply row and wires three actions on every row.
 * Tapping the like count toggles a like through VideoControl and updates the row in place. Tapping
 * the row opens a ReplyDialog whose new reply is appended to this list. Long-pressing your own
 * reply offers deletion. The owner learns of size changes through callback: 1 when a reply is
 * added and -1 when one is removed. id is handed to ReplyDialog, and userId decides which rows get
 * the author badge.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.BottomDialog;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.Comment;

import java.util.Arrays;

public class ReplyAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Used to build the reply and bottom dialogs, while image and drawable loading use the base
     * class's mContext.
     */
    Context context;

    int id;

    int userId;

    /**
     * Receives 1 after a reply is added from this list and -1 after one is deleted.
     */
    BaseCallback<Integer> callback;

    public ReplyAdapter(int userId, Context context, int id, BaseCallback<Integer> callback) {
        super(R.layout.item_comment_reply);
        this.context = context;
        this.id = id;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        ImageView img_head = helper.getView(R.id.img_head);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tv_name = helper.getView(R.id.tv_name);
        GlideUtil.loadUserImage(img_head, item.getUser().getAvatar(), mContext);
        helper.setText(R.id.tv_name, item.getUser().getName());
        helper.setText(R.id.tv_like, item.getPraise_num() + "");
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
        // Both branches set the drawable, so a recycled row that showed the author badge for
        // another item loses it.
        if (item.isAuthor(userId)) {
            tv_name.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mContext, R.drawable.tips_author), null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);
        }
        if (item.isIs_liked()) {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini), null, null);
        } else {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini), null, null);
        }
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice between unlike and like comes from the item's state at tap time. The
                // item and the text change only after the server succeeds, so a liked reply with 5
                // praises shows 4 and becomes unliked.
                if (item.isIs_liked()) {
                    VideoControl.unlike(item.getId(), "like:reply", new BaseCallback() {
                        @Override
                        public void response(Object object) {
                            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini), null, null);
                            item.setPraise_num(item.getPraise_num() - 1);
                            item.setIs_liked(false);
                            tv_like.setText(item.getPraise_num() + "");
                        }
                    });
                } else {
                    VideoControl.like(item.getId(), "like:reply", new BaseCallback() {
                        @Override
                        public void response(Object object) {
                            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini), null, null);
                            item.setPraise_num(item.getPraise_num() + 1);
                            item.setIs_liked(true);
                            tv_like.setText(item.getPraise_num() + "");
                        }
                    });
                }
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint puts the tapped user's name after the reply prefix. Passing that user's
                // id as a non-zero target makes ReplyDialog take its reply path instead of posting
                // a top-level comment.
                ReplyDialog replyDialog = new ReplyDialog(context, id, "回复@" + item.getUser().getName() + "：", item.getUser().getId());
                replyDialog.show();
                replyDialog.setCallback(new BaseCallback<Comment>() {
                    @Override
                    public void response(Comment reply) {
                        // The returned reply is flagged as added and appended to the end of the
                        // adapter's data, then the owner is told the count grew by one.
                        reply.setAdd(true);
                        addData(reply);
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                });
            }
        });
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The delete menu appears only when the reply's author id equals the signed-in
                // user's id, and the long press is then consumed so no reply dialog opens; for
                // anyone else the long press shows nothing.
                if (item.getUser().getId() == KsstoreSp.getUserBean().getId()) {
                    BottomDialog bottomDialog = new BottomDialog(context, Arrays.asList("删除评论"));
                    bottomDialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                        @Override
                        public void itemClick(int position, String s) {
                            VideoControl.deleteReply(item.getId(), new BaseCallback<Integer>() {
                                @Override
                                public void response(Integer object) {
                                    callback.response(-1);
                                    // The item's place is looked up when the delete succeeds, so a
                                    // recycled row or a header removes nothing else.
                                    int position = getData().indexOf(item);
                                    if (position >= 0) remove(position);
                                }
                            });
                        }
                    });
                    bottomDialog.show();
                    return true;
                }
                return false;
            }
        });
    }
}
