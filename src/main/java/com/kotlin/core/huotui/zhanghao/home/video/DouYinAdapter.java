/*
 * Binds each VideoBean of a shared list to an item_tik_tok page and turns the page's buttons into
 * server calls and dialogs. These cover like and unlike, follow, delete, the comment and
 * DashangDialog dialogs, and a file download. Binding queues the video's URL with PreloadManager
 * and recycling removes it, so preloading follows the pages the RecyclerView keeps. A tap on any
 * page toggles the single VideoView given to the constructor. The holder's mTikTokView keeps the
 * cover visible until that player sits in this page's container and plays. A change in follow
 * state can be redrawn alone through the payload path.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.base.core.net.ApiStores;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.ui.BaseCallback;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.navy.UserControl;
import com.kotlin.core.huotui.utils.cache.PreloadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Pages of the vertical video pagers: cover, author, intro and the actions on the video. The list
 * is the callers' own; they change it and notify.
 */
public class DouYinAdapter extends RecyclerView.Adapter<DouYinAdapter.ViewHolder> {

    /**
     * Indexed by adapter position both directly and through ViewHolder.mPosition, so it must match
     * what the adapter was last notified of.
     */
    private List<VideoBean> mVideoBeans;
    private FragmentManager fm;
    /**
     * One player for all pages; a tap on any page pauses or resumes this same view, whichever
     * video it holds.
     */
    private VideoView mVideoView;

    public DouYinAdapter(List<VideoBean> list, FragmentManager fm, VideoView videoView) {
        this.mVideoBeans = list;
        this.fm = fm;
        this.mVideoView = videoView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload "0": only the author's follow state changed.
        if (payloads.contains("0")) {
            // mPosition is refreshed on this path too, because onViewRecycled uses it to find the
            // URL to drop.
            holder.mPosition = position;
            setFollow(holder, mVideoBeans.get(position));
        } else {
            // Any other payload, or an empty payload list, leads to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        VideoBean item = mVideoBeans.get(position);
        UserBean user = item.getUser();
        // Kept so onViewRecycled can look up this video's URL later.
        holder.mPosition = position;
        // Queued under its position; onViewRecycled removes it again by URL.
        PreloadManager.getInstance(context).addPreloadTask(item.getUrl(), position);
        GlideUtil.loadImage(holder.img_cover, item.getCover(), context);
        GlideUtil.loadUserImage(holder.img_head, user.getAvatar(), context);
        holder.tv_name.setText("@" + user.getName());
        holder.tv_intro.setText(item.getIntro());
        // Concatenating with an empty string turns the count into text; setText given a bare int
        // would read it as a string resource id.
        holder.tv_comment.setText("" + item.getComment_num());
        setLike(holder, item);
        setFollow(holder, item);
        // Only when the video's author is the logged-in user does the delete action show.
        holder.tv_delete.setVisibility(isMine(user) ? View.VISIBLE : View.GONE);
        // The listener acts on the shared mVideoView, not on a player of this page, so it toggles
        // whatever that view is playing.
        holder.mPlayerContainer.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.resume();
            }
        });
        holder.tv_like.setOnClickListener(v -> {
            // The state changes only after the server agrees, as in the comment list.
            BaseCallback callback = object -> {
                // Computed from the old is_like before it flips: liking at 5 gives 6, and unliking
                // at 6 gives 5.
                item.setPraise_num(item.getPraise_num() + (item.isIs_like() ? -1 : 1));
                item.setIs_like(!item.isIs_like());
                // item is the object held in the list, so a later rebind shows the same count and
                // icon.
                setLike(holder, item);
            };
            // The call is chosen from the current state, and the shared callback inverts whichever
            // state it was.
            if (item.isIs_like()) {
                VideoControl.unlike(item.getId(), "like:video", callback);
            } else {
                VideoControl.like(item.getId(), "like:video", callback);
            }
        });
        holder.tv_comment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DYCommentDialog dialog = new DYCommentDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", item);
                dialog.setArguments(bundle);
                // When the dialog reports back, the count is reread from item's comment_num.
                dialog.setCallback(object -> holder.tv_comment.setText("" + item.getComment_num()));
                // Shown through the FragmentManager passed to the adapter, under the tag
                // "comment".
                dialog.show(fm, "comment");
            }
        });
        holder.tv_dashang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new DashangDialog(context, item.getId()).show();
            }
        });
        holder.tv_follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The Follow event it posts hides the button on every page of this author.
                UserControl.follow(user.getId(), null);
            }
        });
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                download(context, item);
            }
        });
        holder.tv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The pager drops the video, and the works list reloads without it.
                VideoControl.deleteVideo(item.getId(), object -> {
                    // Both events are posted only from the delete call's callback, never before it
                    // runs.
                    EventBus.getDefault().post(new KSEventBusBean.Deletevideo(item.getId()));
                    EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                });
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Skips the lookup when the list has shrunk below the stored position since binding, such
        // as after a delete.
        if (holder.mPosition < mVideoBeans.size()) {
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(mVideoBeans.get(holder.mPosition).getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return mVideoBeans.size();
    }

    private boolean isMine(UserBean user) {
        UserBean me = KsstoreSp.getUserBean();
        // False when no user is stored, so a logged-out viewer sees the follow button and no
        // delete.
        return me != null && me.getId() == user.getId();
    }

    private void setFollow(ViewHolder holder, VideoBean item) {
        UserBean user = item.getUser();
        // Hidden when the author is already followed or is the viewer, so users never see a follow
        // button on their own videos.
        holder.tv_follow.setVisibility(user.isIs_follow() || isMine(user) ? View.GONE : View.VISIBLE);
    }

    private void setLike(ViewHolder holder, VideoBean item) {
        holder.tv_like.setText("" + item.getPraise_num());
        // The drawable goes in the top slot, above the count.
        holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(holder.itemView.getContext(),
                item.isIs_like() ? R.drawable.icon_like_pre_mini : R.drawable.icon_like_default_mini), null, null);
    }

    /**
     * Saves the video into the app's Movies folder, then counts the download.
     */
    private void download(Context context, VideoBean item) {
        // Paths not starting with http get DefalutSp.QnUrl() as a prefix; anything starting with
        // http, including https, is used as it is.
        String url = item.getUrl().startsWith("http") ? item.getUrl() : DefalutSp.QnUrl() + item.getUrl();
        // Named by video id, so downloading the same video again overwrites the earlier file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), item.getId() + ".mp4");
        RetrofitClient.createApi(ApiStores.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        file.getParentFile().mkdirs();
                        // try-with-resources closes both streams even when a read or write throws.
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8192-byte chunks until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<File>(null) {
                    @Override
                    protected void onSuccess(File data) {
                        ToastUtils.show("已保存到" + data.getAbsolutePath());
                        // The download is counted only after the file has been fully written.
                        VideoControl.downCount(item.getId(), null);
                    }
                });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Position of the last bind, read by onViewRecycled to find the URL to unqueue.
         */
        public int mPosition;
        /**
         * Exposes img_cover as a control component that hides the cover only while it is playing.
         */
        public IControlComponent mTikTokView;
        public FrameLayout mPlayerContainer;
        public View tv_follow;
        ImageView img_cover, img_head;
        TextView tv_name, tv_intro, tv_like, tv_comment, tv_dashang, tv_download, tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.container);
            tv_follow = itemView.findViewById(R.id.tv_follow);
            img_cover = itemView.findViewById(R.id.img_cover);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dashang = itemView.findViewById(R.id.tv_dashang);
            tv_download = itemView.findViewById(R.id.tv_download);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            // The cover shows until the player, when in this page, plays.
            mTikTokView = new IControlComponent() {
                @Override
                public View getView() {
                    return img_cover;
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Both checks are needed: the shared player may be playing another page, and
                    // STATE_PLAYING alone would then hide this cover over an empty container.
                    img_cover.setVisibility(playState == VideoView.STATE_PLAYING && mPlayerContainer.getChildCount() > 0 ? View.GONE : View.VISIBLE);
                }
            };
            // The holder is stored as the item view's tag, so code holding only the view can get
            // it back.
            itemView.setTag(this);
        }
    }
}
