/*
 * Binds each top-level comment row of a video's comment list: author badge, avatar, name, like
 * count, time and a nested list of replies. Like and unlike go through VideoControl, and the item
 * and label are changed inside its callback. Tapping a row opens a ReplyDialog and appends the
 * posted reply, and a long press lets the comment's own author delete it. Both changes are
 * reported through callback as +1 or -1. The "more" arrow pages further replies through
 * getMoreReply, using the last server-loaded reply as the cursor.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.BottomDialog;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * id is the user id passed to isAuthor for every row; DYCommentDialog passes the video owner's
     * id. callback receives comment-count changes: 1 for a new reply and -1 for a deletion.
     */
    Context context;
    BaseCallback<Integer> callback;
    int id;

    public CommentAdapter(int id, Context context, BaseCallback<Integer> callback) {
        super(R.layout.item_comment);
        this.context = context;
        this.callback = callback;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        ImageView img_head = helper.getView(R.id.img_head);
        ImageView img_more = helper.getView(R.id.img_more);
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_reply = helper.getView(R.id.rv_reply);
        // The author tag is cleared explicitly in the else branch because a recycled row would
        // otherwise keep the drawable of the comment it showed before.
        if (item.isAuthor(id)) {
            tv_name.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mContext, R.drawable.tips_author), null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);
        }
        // A new LinearLayoutManager and ReplyAdapter are built on every bind. The listeners below
        // capture this adapter, so they always act on the reply list of the row they were bound
        // with.
        rv_reply.setLayoutManager(new LinearLayoutManager(mContext));
        rv_reply.setNestedScrollingEnabled(false);
        ReplyAdapter adapter = new ReplyAdapter(id, context, item.getId(), callback);
        rv_reply.setAdapter(adapter);
        adapter.setNewData(item.getReplies());
        GlideUtil.loadUserImage(img_head, item.getUser().getAvatar(), mContext);
        helper.setText(R.id.tv_name, item.getUser().getName());
        // The count is concatenated into a String because passing a bare int to setText would be
        // read as a string resource id.
        helper.setText(R.id.tv_like, "" + item.getPraise_num());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
        if (item.isIs_liked()) {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini),
                    null, null);
        } else {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini),
                    null, null);
        }
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The liked state is read from the item when the tap happens, not when the row was
                // bound, so taps alternate between like and unlike. The icon, the count and the
                // flag are changed only inside the VideoControl callback.
                if (item.isIs_liked()) {
                    VideoControl.unlike(item.getId(), "like:comment", new BaseCallback() {
                        @Override
                        public void response(Object object) {
                            tv_like.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini), null,
                                    null);
                            item.setPraise_num(item.getPraise_num() - 1);
                            item.setIs_liked(false);
                            tv_like.setText("" + item.getPraise_num());
                        }
                    });
                } else {
                    VideoControl.like(item.getId(), "like:comment", new BaseCallback() {
                        @Override
                        public void response(Object object) {
                            tv_like.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini), null,
                                    null);
                            item.setPraise_num(item.getPraise_num() + 1);
                            item.setIs_liked(true);
                            tv_like.setText("" + item.getPraise_num());
                        }
                    });
                }
            }
        });
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog targets this comment's id, and the comment author's user id is passed
                // along with the "@name" prefix.
                ReplyDialog dialog =
                        new ReplyDialog(context, item.getId(), "回复@" + item.getUser().getName() + "：",
                                item.getUser().getId());
                dialog.show();
                dialog.setCallback(new BaseCallback<Comment>() {
                    @Override
                    public void response(Comment reply) {
                        // A new reply is added to this row's reply list, and the dialog is told
                        // that one more comment exists. Flagged as added so "more" pages past it.
                        reply.setAdd(true);
                        adapter.addData(reply);
                        // Rebinding the whole outer list redraws this row, which re-runs the
                        // "more" arrow check against the updated data.
                        CommentAdapter.this.notifyDataSetChanged();
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                });
            }
        });
        rl_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the comment's own author gets the delete menu, and the long press is then
                // consumed so no reply dialog opens; for anyone else it is left unhandled.
                if (item.getUser().getId() != KsstoreSp.getUserBean().getId()) {
                    return false;
                }
                // The menu has a single entry, so itemClick ignores position and text and always
                // deletes.
                BottomDialog dialog = new BottomDialog(context, Arrays.asList("删除评论"));
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        VideoControl.deleteComment(item.getId(), new BaseCallback<Integer>() {
                            @Override
                            public void response(Integer object) {
                                callback.response(-1);
                                // The item's place is looked up when the delete succeeds, so a
                                // recycled row removes nothing else.
                                int position = getData().indexOf(item);
                                if (position >= 0) remove(position);
                            }
                        });
                    }
                });
                dialog.show();
                return true;
            }
        });
        // The arrow appears only when reply_num is above 1 and exceeds the replies already
        // embedded. For example, reply_num 5 with 2 embedded shows it, and reply_num 1 hides it
        // even with none embedded.
        if (item.getReply_num() > 1 && item.getReply_num() > item.getReplies().size()) {
            img_more.setVisibility(View.VISIBLE);
        } else {
            img_more.setVisibility(View.GONE);
        }
        img_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The list is walked from the end, skipping replies flagged as added locally, and
                // the first server reply found gives the cursor. For example, with [id 10, id 12,
                // local id 30] the cursor is 12. An empty or all-local list leaves it at 0.
                List<Comment> data = adapter.getData();
                int after = 0;
                for (int i = data.size() - 1; i >= 0; i--) {
                    Comment comment = data.get(i);
                    if (comment.isAdd()) {
                        continue;
                    } else {
                        after = comment.getId();
                        break;
                    }
                }
                getMoreReply(item.getId(), after, adapter, img_more);
            }
        });
    }

    /**
     * Fetches up to 6 replies that come after the cursor for one comment and appends only those
     * whose id is not already shown. Locally posted replies that the server now returns are
     * therefore not duplicated.
     */
    public void getMoreReply(int comment_id, int after, ReplyAdapter adapter, ImageView img_more) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", comment_id);
        params.put("limit", 6);
        params.put("after", after);
        RetrofitClient.createApi(ApiStore.class).replyList(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<Comment>>(null) {
                    @Override
                    protected void onSuccess(List<Comment> data) {
                        List<Comment> newReplies = new ArrayList<>();
                        List<Comment> shown = adapter.getData();
                        for (Comment datum : data) {
                            boolean isShown = false;
                            for (Comment comment : shown) {
                                if (comment.getId() == datum.getId()) {
                                    isShown = true;
                                }
                            }
                            if (isShown) {
                                continue;
                            } else {
                                newReplies.add(datum);
                            }
                        }
                        // Any new reply keeps the arrow visible, even when the page holds fewer
                        // than 6. The arrow is hidden only after a page adds nothing new.
                        if (EmptyUtils.isEmpty(newReplies)) {
                            img_more.setVisibility(View.GONE);
                        } else {
                            img_more.setVisibility(View.VISIBLE);
                        }
                        adapter.addData(newReplies);
                    }
                });
    }
}
