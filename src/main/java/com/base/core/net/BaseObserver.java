/*
 * Base RxJava observer used for requests. It registers its subscription with an RxManager, passes
 * each item to onSuccess, and turns errors into an onFailure call plus an optional toast.
 * onFailure forwards to onComplete by default, so a subclass's completion code also runs after a
 * failure.
 */
package com.base.core.net;

import com.base.core.ui.BaseCore;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    /**
     * When false, no toast is shown for any error, though onFailure is still called.
     */
    private boolean showToast = true;

    protected abstract void onSuccess(T t);

    RxManager rxManager;

    public BaseObserver(RxManager rxManager) {
        this.rxManager = rxManager;
    }

    public BaseObserver(RxManager rxManager, boolean showToast) {
        this.rxManager = rxManager;
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The RxManager may be null; in that case the subscription is not tracked for later
        // disposal.
        if (rxManager != null) {
            rxManager.register(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg = "";
        int code = 0;
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            code = exception.code;
            msg = exception.message;
            // onFailure runs before any toast check, so callers always get the server code even
            // when the toast is suppressed.
            onFailure(exception.message, code);
            if (!showToast) return;//刷新加载中toast
            // Code 4001 never toasts here.
            if (code == 4001)
                return;//code=4001 登录失效 统一处理
            ToastUtils.show(msg);
        } else if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = e.getMessage();
            // onFailure receives -1, not the HTTP status code.
            onFailure(e.getMessage(), -1);
            if (!showToast) return;//刷新加载中toast
            if (code == 4001)
                return;//code=4001 登录失效 统一处理
            // Debug builds show the raw exception message, while release builds show a fixed
            // generic text.
            if (!BaseCore.isRelease)
                ToastUtils.show(msg);
            else
                ToastUtils.show("网络异常");
        } else {
            msg = e.getMessage();
            onFailure(e.getMessage(), -1);
            if (!showToast) return;//刷新加载中toast
            if (code == 4001)
                return;//code=4001 登录失效 统一处理
            if (!BaseCore.isRelease)
                ToastUtils.show(msg);
            else
                ToastUtils.show("网络异常");
        }

    }

    protected void onFailure(String msg, int code) {
        // Upstream never calls onComplete after an error, so this is the only route to onComplete
        // on failure. An override that skips super loses it.
        onComplete();

    }

    @Override
    public void onComplete() {
    }
}
