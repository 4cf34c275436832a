/*
 * Shows a bottom-anchored, full-width input dialog that posts either a top-level comment or a
 * reply and hands the server's Comment back through callback. A non-zero targetId selects
 * VideoControl.replyComment, with id sent as the comment id. Zero, which the three-argument
 * constructor leaves, selects VideoControl.comment, with id sent as the video id. setCallback
 * should be called before sending, because a success with no callback leaves the text and the
 * dialog open.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.Comment;

public class ReplyDialog extends BaseDialog {

    BaseCallback<Comment> callback;

    int id;

    int targetId;

    String hint;

    /**
     * targetId stays 0 here, so sending posts a new comment under video id.
     */
    public ReplyDialog(Context context, int id, String hint) {
        super(context, Gravity.BOTTOM);
        this.id = id;
        this.hint = hint;
    }

    public ReplyDialog(Context context, int id, String hint, int targetId) {
        super(context, Gravity.BOTTOM);
        this.id = id;
        this.hint = hint;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MATCH_PARENT width and WRAP_CONTENT height make the bottom-gravity dialog a screen-wide
        // strip sized by its contents.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void initView() {
        EditText edt_comment = findViewById(R.id.edt_comment);
        edt_comment.setHint(hint);
        edt_comment.requestFocus();
        TextView tv_send = findViewById(R.id.tv_send);
        edt_comment.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while the text is non-empty as judged by EmptyUtils; its
                // state before the first edit comes from the layout.
                tv_send.setEnabled(EmptyUtils.isNotEmpty(s.toString()));
            }
        });
        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A targetId of 0 means there is no user to reply to.
                if (targetId != 0) {
                    VideoControl.replyComment(id, targetId, edt_comment.getText().toString(), new BaseCallback<Comment>() {
                        @Override
                        public void response(Comment comment) {
                            // The input is cleared and the dialog dismissed only after a
                            // successful post and only when a callback is set.
                            if (callback != null) {
                                callback.response(comment);
                                edt_comment.setText("");
                                dismiss();
                            }
                        }
                    });
                } else {
                    VideoControl.comment(id, edt_comment.getText().toString(), new BaseCallback<Comment>() {
                        @Override
                        public void response(Comment comment) {
                            if (callback != null) {
                                callback.response(comment);
                                edt_comment.setText("");
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_reply;
    }

    public void setCallback(BaseCallback<Comment> callback) {
        this.callback = callback;
    }

}
