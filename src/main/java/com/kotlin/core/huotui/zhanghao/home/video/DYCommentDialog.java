/*
 * Shows a video's comments in a bottom sheet 400 px shorter than the screen. It reads a VideoBean
 * from the "video" argument, lists comments through CommentAdapter, and loads pages of 20, using
 * the last shown comment's id as the cursor on load-more. New top-level comments come from a
 * reusable ReplyDialog and are inserted at the top. Reply and delete changes arrive from the
 * adapter's callback. Each change updates the bean's comment_num, the header text and the outer
 * callback, and closing the soft keyboard dismisses the reply dialog.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.utils.SoftKeyboardStateHelper;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DYCommentDialog extends BaseBottomSheetDialog {

    private View view;
    /**
     * comment_num on this bean is adjusted in place on every add or delete, and the header is
     * redrawn from it.
     */
    VideoBean videoBean;
    SmartRefreshLayout refreshLayout;
    CommentAdapter adapter;
    int video_id;
    TextView tv_comment_num;
    /**
     * Created on the first tap of the input box, then reused for every later top-level comment.
     */
    ReplyDialog dialog;
    BaseCallback<Integer> callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_comment, container);
        // Both the host activity window and the dialog window are set to adjust nothing, so the
        // soft keyboard neither resizes nor pans the sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        init();
        return view;
    }

    private void init() {
        // The "video" argument must hold a VideoBean before the fragment is shown, because init
        // reads its id and owner straight away.
        videoBean = (VideoBean)getArguments().getSerializable("video");
        video_id = videoBean.getId();
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
        tv_comment_num = view.findViewById(R.id.tv_comment_num);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_comment);
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView edt_comment = view.findViewById(R.id.edt_comment);
        tv_comment_num.setText(videoBean.getComment_num() + "条评论");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The video owner's id is handed to CommentAdapter so it can tag that user's comments as
        // the author's.
        recyclerView.setAdapter(adapter = new CommentAdapter(videoBean.getUser().getId(), getContext(),
                new BaseCallback<Integer>() {
                    @Override
                    public void response(Integer change) {
                        // change is +1 for a new reply and -1 for a deletion, yet the outer
                        // callback always receives 1.
                        videoBean.setComment_num(videoBean.getComment_num() + change);
                        tv_comment_num.setText(videoBean.getComment_num() + "条评论");
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                }));
        getComment(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getComment(false);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        edt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    // This dialog uses the constructor that takes the video id, unlike the
                    // per-comment reply dialog, which takes a comment id.
                    dialog = new ReplyDialog(getContext(), video_id, "留下你精彩的评论吧~");
                }
                dialog.show();
                // The callback is set again on each open, replacing the one from the previous
                // open.
                dialog.setCallback(new BaseCallback<Comment>() {
                    @Override
                    public void response(Comment comment) {
                        // Index 0 puts the new comment at the top. The paging cursor reads the
                        // last item, so this insert does not shift it.
                        adapter.addData(0, comment);
                        videoBean.setComment_num(videoBean.getComment_num() + 1);
                        tv_comment_num.setText(videoBean.getComment_num() + "条评论");
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                });
            }
        });
        // The host activity must be a BaseActivity; its llParent is the view watched for keyboard
        // changes.
        final SoftKeyboardStateHelper softKeyboardStateHelper =
                new SoftKeyboardStateHelper(((BaseActivity)getActivity()).llParent);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }
            @Override
            public void onSoftKeyboardClosed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * The cursor is 0 for a refresh or an empty list, and otherwise the id of the last shown
     * comment. For example, if the list ends with id 88, the next page is requested after 88.
     */
    public void getComment(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        if (isRefresh) {
            params.put("after", 0);
        } else {
            List<Comment> data = adapter.getData();
            if (EmptyUtils.isEmpty(data)) {
                params.put("after", 0);
            } else {
                params.put("after", data.get(data.size() - 1).getId());
            }
        }
        params.put("limit", "20");
        RetrofitClient.createApi(ApiStore.class).getComment(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<Comment>>(null) {
                    @Override
                    protected void onSuccess(List<Comment> data) {
                        // setEnd runs before the isRemoving check, so the refresh layout's state
                        // is updated even while the fragment is leaving; only the list update is
                        // skipped then.
                        UIUtils.setEnd(data, refreshLayout, isRefresh);
                        if (isRemoving()) {
                            return;
                        }
                        if (isRefresh) {
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Stopping the load-more animation on failure lets the user pull again to
                        // retry.
                        refreshLayout.finishLoadMore();
                    }
                });
    }
    @Override
    protected int getHeight() {
        // The 400 is in raw pixels, not dp. For example, a 2340 px tall screen gives a 1940 px
        // sheet.
        return getResources().getDisplayMetrics().heightPixels - 400;
    }

    public void setCallback(BaseCallback<Integer> callback) {
        this.callback = callback;
    }
}
