/*
 * Collects subscriptions so a screen can cancel them all at once; null handles are skipped.
 */
package com.base.core.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理订阅，页面销毁时统一取消
 */
public class RxManager {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void register(Disposable d) {
        if (d != null) {
            compositeDisposable.add(d);
        }
    }

    public void unSubscribe() {
        // clear disposes every held subscription yet, unlike dispose, leaves the container open
        // for later register calls.
        compositeDisposable.clear();
    }
}
