/*
 * Base fragment that inflates the layout from getContentLayout and binds ButterKnife views. Once
 * the host activity exists, it creates an RxManager, registers with EventBus and calls initUi,
 * initData and initListener in that order. setUserVisibleHint adds opt-in lazy loading: with
 * needLazyload true, the first visible moment that has a view calls firstLoad, and later ones call
 * onVisible. onDestroy releases the registration, the view bindings and the Rx subscriptions.
 */
package com.base.core.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.ui.mvp.BaseModel;
import com.base.core.ui.mvp.BasePresenter;
import com.base.core.ui.mvp.BaseView;
import com.base.core.ui.mvp.TUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragmnet基类
 *
 * @param <T> presenter
 * @param <E> model
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment implements BaseView {
    public View rootView;
    public RxManager rxManager;
    private Unbinder unbinder;
    public boolean isFirstLazy = true;
    public boolean isFirstResume = true;
    /**
     * Null when the host is not a BaseActivity; the list fragments' empty view needs it set.
     */
    public BaseActivity mActivity;
    public T mPresenter;
    public E mModel;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
        // This runs again when a detached fragment gets a new view; the manager and the
        // registration are kept until onDestroy, since registering twice would throw.
        if (rxManager == null) rxManager = new RxManager();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (needMvp()) {
            mPresenter = TUtil.getT(this, 0);
            mModel = TUtil.getT(this, 1);
            if (mPresenter != null) {
                mPresenter.mContext = mActivity;
            }
            initPresenter();
        }
        initUi();
        initData();
        initListener();
    }

    /**
     * 初始化presenter、model与view
     */
    protected void initPresenter() {
    }

    private boolean needMvp() {
        return false;
    }

    /**
     * 可见时触发懒加载；视图尚未创建时延迟200ms后重试
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needLazyload()) {
            if (isFirstLazy) {
                if (rootView == null) {
                    // The Handler uses the calling thread's looper, and each retry posts another
                    // while the view is missing. For example: visible at 0 ms, view ready at 150
                    // ms, firstLoad runs at 200 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUserVisibleHint(isVisibleToUser);
                        }
                    }, 200);
                } else {
                    // Cleared only once the view exists, so a posted retry still reaches firstLoad.
                    isFirstLazy = false;
                    firstLoad();
                }
            } else {
                onVisible();
            }
        } else if (isVisibleToUser && rootView != null) {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so subscriptions end with the fragment
        // rather than with its view.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (rxManager != null) {
            rxManager.unSubscribe();
        }
    }

    /**
     * Subclasses override this to get EventBusBean posts on the main thread; it also gives the
     * register call the subscriber method EventBus requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {

    }

    /**
     * Fragment数据的懒加载
     */

    protected void firstLoad() {

    }

    protected void onVisible() {

    }

    public boolean needLazyload() {
        return false;
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstResume is false once super.onResume returns, so a subclass must read it before
        // calling super to see the first resume.
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    public abstract int getContentLayout();

    @Override
    public void initImmersionBar() {

    }

    /**
     * Casts the host to BaseActivity unchecked, so other hosts throw; hides its fl_bar and uses
     * the given view as the title bar under a transparent status bar.
     */
    public void TransparentBar(View view) {
        ((BaseActivity) getActivity()).fl_bar.setVisibility(View.GONE);
        ImmersionBar.with(this).transparentStatusBar().titleBar(view).keyboardEnable(true).init();

    }
}
