/*
 * Static wrappers around ApiStore requests for likes, comments, replies, deletions and video
 * download counts. Each method builds a request, passes it through RxHelper.handleResult and a
 * BaseObserver, and acts only in onSuccess, so a failed request never reaches the given callback.
 * Some successes also post EventBus events so other screens can refresh: like and unlike post
 * RefreshWorksList, and new comments or replies post VideoComent. Callbacks get fixed codes rather
 * than server data, except in the two comment methods, which pass the created Comment.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoControl {

    /**
     * 喜欢
     *
     * @param target_id
     * @param callback
     */
    public static void like(int target_id, String target_type, BaseCallback callback) {
        // The keys become the JSON body fields; callers pick target_type, such as like:reply from
        // the reply list.
        Map<String, Object> params = new HashMap<>();
        params.put("target_id", target_id);
        params.put("target_type", target_type);
        // The refresh event is posted before callback runs, and callback always receives 0
        // whatever data the server returned.
        RetrofitClient.createApi(ApiStore.class).likes(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null, false) {
            @Override
            protected void onSuccess(Object data) {
                EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                if (callback != null) {
                    callback.response(0);
                }
            }
        });
    }

    /**
     * 取消喜欢
     *
     * @param target_id
     * @param callback
     */
    public static void unlike(int target_id, String target_type, BaseCallback callback) {
        // The body matches the one in like but is sent to the unlikes request.
        Map<String, Object> params = new HashMap<>();
        params.put("target_id", target_id);
        params.put("target_type", target_type);
        RetrofitClient.createApi(ApiStore.class).unlikes(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object data) {
                EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                if (callback != null) {
                    callback.response(0);
                }
            }
        });
    }

    /**
     * 评论
     *
     * @param video_id
     * @param content
     * @param callback
     */
    public static void comment(int video_id, String content, BaseCallback<Comment> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        // VideoComent is posted only when a callback was given, and only after that callback has
        // run.
        RetrofitClient.createApi(ApiStore.class).postComment(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Comment>(null) {
            @Override
            protected void onSuccess(Comment data) {
                if (callback != null) {
                    callback.response(data);
                    EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                }
            }
        });
    }

    /**
     * 回复评论
     *
     * @param comment_id
     * @param target_user_id
     * @param content
     * @param callback
     */
    public static void replyComment(int comment_id, int target_user_id, String content, BaseCallback<Comment> callback) {
        Map<String, Object> params = new HashMap<>();
        // ReplyAdapter passes the author of the tapped reply as target_user_id.
        params.put("comment_id", comment_id);
        params.put("target_user_id", target_user_id);
        params.put("content", content);
        RetrofitClient.createApi(ApiStore.class).replyComment(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Comment>(null) {
            @Override
            protected void onSuccess(Comment data) {
                if (callback != null) {
                    callback.response(data);
                    EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id
     * @param callback
     */
    public static void deleteComment(int id, BaseCallback<Integer> callback) {
        // Only the id is sent. Callback receives -1 on success and is called without a null check,
        // so a non-null callback is required.
        RetrofitClient.createApi(ApiStore.class).deleteComment(id).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object data) {
                callback.response(-1);
            }
        });
    }

    /**
     * 删除回复
     *
     * @param id
     * @param callback
     */
    public static void deleteReply(int id, BaseCallback<Integer> callback) {
        // Like deleteComment, this needs a non-null callback, which receives -1 on success.
        RetrofitClient.createApi(ApiStore.class).deleteReply(id).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object data) {
                callback.response(-1);
            }
        });
    }

    /**
     * 下载次数
     * @param id
     * @param callback
     */
    public static void downCount(int id, BaseCallback<Integer> callback) {
        // Callback receives 1 on success and may be null.
        RetrofitClient.createApi(ApiStore.class).downCount(id).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object data) {
                if (callback != null) {
                    callback.response(1);
                }
            }
        });
    }


    public static void deleteVideo(int id, BaseCallback<Integer> callback) {
        // Callback receives 1 on success and may be null.
        RetrofitClient.createApi(ApiStore.class).deleteVideo(id).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object data) {
                if (callback != null) {
                    callback.response(1);
                }
            }
        });
    }

}
