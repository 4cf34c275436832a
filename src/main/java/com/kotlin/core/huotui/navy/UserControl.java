/*
 * Static helpers that follow, unfollow or remove a fan by user id through the API, reporting to an
 * optional callback. follow and unfollow pass the response data to the callback on success and the
 * integer 0 on failure. On success they also post a Follow event on the default EventBus carrying
 * the new state and the user id. deletfan reports only on success and posts no event.
 */
package com.kotlin.core.huotui.navy;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.greenrobot.eventbus.EventBus;

/**
 * @名称：用户操作工具类
 */
public class UserControl {
    /**
     * A null callback is allowed. On success the callback runs before the Follow event with true
     * is posted.
     */
    public static void follow(final int userId, final BaseCallback callback){
        RetrofitClient.createApi(ApiStore.class)
                .follow(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null,false) {
                    @Override
                    protected void onSuccess(Object data) {
                        if(callback!=null){
                            callback.response(data);
                        }
                        EventBus.getDefault().post(new KSEventBusBean.Follow(true,userId));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if(callback!=null){
                            // On failure the callback receives the integer 0 in place of response
                            // data, after the base failure handling has run.
                            callback.response(0);
                        }
                    }
                });
    }
    public static void unfollow(final int userId,final BaseCallback callback){
        RetrofitClient.createApi(ApiStore.class)
                .unfollow(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null,false) {
                    @Override
                    protected void onSuccess(Object data) {
                        if(callback!=null){
                            callback.response(data);
                        }
                        // The event carries false here, where follow posts true, so subscribers
                        // get the new follow state for userId.
                        EventBus.getDefault().post(new KSEventBusBean.Follow(false,userId));

                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if(callback!=null){
                            callback.response(0);
                        }
                    }
                });
    }


    /**
     * Only onSuccess is overridden here, so the callback is never called on failure and no event
     * is posted.
     */
    public static void deletfan( final int userId,final BaseCallback callback){
        RetrofitClient.createApi(ApiStore.class)
                .deletFan(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        if(callback!=null){
                            callback.response(data);
                        }
                    }

                });
    }
}
