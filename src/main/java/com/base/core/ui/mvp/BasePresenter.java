/*
 * Base presenter holding view, model and RxManager references; setMv stores them and then calls
 * onStart, and onDestroy unsubscribes through the stored RxManager.
 */
package com.base.core.ui.mvp;

import android.content.Context;

import com.base.core.net.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mView;
    public T mModel;
    public RxManager mRxManage;

    public void setMv(T mModel, E mView, RxManager mRxManage) {
        this.mView = mView;
        this.mModel = mModel;
        this.mRxManage = mRxManage;
        this.onStart();
    }

    /**
     * 用于在oncreat（）方法中显示数据
     * 不使用的话，使用空方法
     */
    public void onStart() {
    }

    public void onDestroy() {
        // setMv must have run first, otherwise mRxManage is still null here.
        mRxManage.unSubscribe();
    }

}
