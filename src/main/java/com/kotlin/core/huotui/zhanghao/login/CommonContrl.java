/*
 * Wraps three account requests: each builds an ApiStore through RetrofitClient, unwraps the reply
 * with RxHelper.handleResult and binds the subscription to the caller's RxManager. getUserInfo
 * saves the user, marks the session as logged in and starts getQnUrl before notifying its
 * listener. upDataUserInfo saves the returned user and then posts a refresh event on the default
 * EventBus.
 */
package com.kotlin.core.huotui.zhanghao.login;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonContrl {

    //获取七牛云链接
    public static void getQnUrl(RxManager rxManager) {

        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        api.getApiConfig().compose(RxHelper.handleResult()).subscribe(new BaseObserver<ApiConfig>(rxManager) {
            @Override
            protected void onSuccess(ApiConfig data) {
                if (data != null) {
                    // A domain returned as img.host is stored as img.host/, with the trailing
                    // slash added here.
                    DefalutSp.putQnUrl(data.getCdn_domain() + "/");
                }
                // Sits outside the null check, so a null config is still handed to saveConfig.
                KsstoreSp.saveConfig(data);
            }
        });

    }

    //更新 获取个人信息

    public static void getUserInfo(RxManager rxManager, UserInfoListener listener) {
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        api.getUserInfo().compose(RxHelper.handleResult()).subscribe(new BaseObserver<UserBean>(rxManager, false) {
            @Override
            protected void onSuccess(UserBean data) {
                KsstoreSp.saveUserBean(data);
                DefalutSp.putIsLogin(true);
                // getQnUrl is asynchronous, so the listener below runs without waiting for the
                // config.
                getQnUrl(rxManager);
                if (listener != null)
                    listener.getUserInfo(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
            }
        });
    }

    public static void upDataUserInfo(RxManager rxManager, Map<String, Object> params, BaseCallback baseCallback) {

        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        api.upDateUserInfo(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean data) {
                        KsstoreSp.saveUserBean(data);
                        // The bean is saved before the event is posted, so a subscriber that reads
                        // KsstoreSp sees the new values.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        if (baseCallback != null)
                            baseCallback.response(data);
                    }
                });

    }


    public interface UserInfoListener {
        public void getUserInfo(UserBean bean);
    }

}
